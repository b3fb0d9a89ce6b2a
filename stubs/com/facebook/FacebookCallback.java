/*
 * Stand-in for the Facebook SDK (served only as AARs; a sign-in service): hears how a login or a
 * dialog ended.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
