/*
 * Keeps no layout or state of its own; every path ends in P2PMessageActivity.open.
 */
package com.renlevel.huayuancrm.ui.chat.ui

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

/**
 * The name the rest of the app uses for the one-to-one chat. The chat itself is
 * P2PMessageActivity: both open forms go straight there, with the same extras ("chatId", "name"
 * and, when given, "cardId"). Java callers use ChatActivity.open(...) directly, hence @JvmStatic.
 * An intent that still targets this class (an old shortcut or notification) is passed on to
 * P2PMessageActivity with its extras, and this screen closes at once.
 */
class ChatActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun open(context: Context, chatId: String?, name: String?) {
            P2PMessageActivity.open(context, chatId, name)
        }

        @JvmStatic
        fun open(context: Context, chatId: String?, name: String?, cardId: String?) {
            P2PMessageActivity.open(context, chatId, name, cardId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val chatId = intent.getStringExtra("chatId")
        val name = intent.getStringExtra("name")
        val cardId = intent.getStringExtra("cardId")
        // With no "cardId" extra, the three-argument open is used, so cardId is passed on only
        // when the intent carried it.
        if (cardId == null) {
            P2PMessageActivity.open(this, chatId, name)
        } else {
            P2PMessageActivity.open(this, chatId, name, cardId)
        }
        // Finishes right after starting the chat, so this screen never shows and Back skips over
        // it.
        finish()
    }
}
