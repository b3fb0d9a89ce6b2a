/*
 * Stand-in for the Facebook SDK (served only as AARs; a sign-in service): the screen that the
 * SDK's login and dialogs open. It shows what is asked, takes a name for a login, and answers
 * RESULT_OK (with the user id and name, or the id of what was posted) or RESULT_CANCELED.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FacebookActivity extends Activity {
    public static final String EXTRA_ACTION = "action";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_POST_ID = "post_id";
    public static final String ACTION_LOGIN = "login";

    private EditText mName;

    public static void request(Activity activity, String action, String content, int requestCode) {
        Intent intent = new Intent(activity, FacebookActivity.class);
        intent.putExtra(EXTRA_ACTION, action);
        intent.putExtra(EXTRA_CONTENT, content);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String action = getIntent().getStringExtra(EXTRA_ACTION);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText(action + ": " + getIntent().getStringExtra(EXTRA_CONTENT));
        root.addView(text);
        if (ACTION_LOGIN.equals(action)) {
            mName = new EditText(this);
            mName.setId(android.R.id.edit);
            mName.setHint("Your name");
            root.addView(mName);
        }
        Button ok = new Button(this);
        ok.setId(android.R.id.button1);
        ok.setText("OK");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer();
            }
        });
        Button cancel = new Button(this);
        cancel.setId(android.R.id.button2);
        cancel.setText("Cancel");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        root.addView(ok);
        root.addView(cancel);
        setContentView(root);
    }

    private void answer() {
        Intent data = new Intent();
        if (mName != null) {
            String name = mName.getText().toString().trim();
            if (name.isEmpty()) {
                mName.setError("Enter a name");
                return;
            }
            // The user id comes from the typed name's hash with its sign bit masked off, so the
            // same name always gives the same id. The real SDK instead takes the id from the
            // Facebook account.
            data.putExtra(EXTRA_USER_ID, String.valueOf(name.hashCode() & 0x7fffffff));
            data.putExtra(EXTRA_NAME, name);
        } else {
            data.putExtra(EXTRA_POST_ID, String.valueOf(System.currentTimeMillis()));
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
