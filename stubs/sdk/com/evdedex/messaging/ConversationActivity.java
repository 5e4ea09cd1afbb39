// Stand-in for the evdedex messaging SDK's conversation screen (no registry serves the SDK): the activity that
// Messaging.showConversation starts; it holds the conversation fragment.
package com.evdedex.messaging;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ConversationActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new ConversationFragment()).commitNow();
        }
    }
}
