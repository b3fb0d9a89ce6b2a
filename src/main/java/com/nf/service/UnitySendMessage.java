package com.nf.service;

import com.unity3d.player.UnityPlayer;

/**
 * Results sent back to the engine, to the game object that listens for them.
 */
public class UnitySendMessage {
    public static final String GameObject = "NFService";

    public static void PaymentReturnData(String data) {
        UnityPlayer.UnitySendMessage(GameObject, "PaymentReturnData", data);
    }

    public static void UserLoginData(String data) {
        UnityPlayer.UnitySendMessage(GameObject, "UserLoginData", data);
    }
}
