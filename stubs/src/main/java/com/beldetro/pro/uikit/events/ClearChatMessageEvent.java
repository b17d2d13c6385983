// Stands in for the BeldeTro chat UI kit's ClearChatMessageEvent (com.beldetro.pro.uikit), which the registry does not serve.
package com.beldetro.pro.uikit.events;

/**
 * Posted on the EventBus when the chat is opened, so the pending chat-message pushes are cleared.
 */
public class ClearChatMessageEvent {
}
