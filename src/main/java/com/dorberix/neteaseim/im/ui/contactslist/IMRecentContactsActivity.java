package com.dorberix.neteaseim.im.ui.contactslist;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.dorberix.neteaseim.R;

/**
 * The recent-contacts screen: IMRecentContactsFragment (its own toolbar with back arrow) filling the
 * window. Status-bar notifications of received messages open it. Needs a NoActionBar theme, as
 * the fragment installs its toolbar as the action bar.
 */
public class IMRecentContactsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.im_recent_contacts_content);
        setContentView(content);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.im_recent_contacts_content, new IMRecentContactsFragment())
                    .commit();
        }
    }
}
