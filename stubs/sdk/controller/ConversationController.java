// Stand-in for the evdedex messaging SDK's conversation controller under the name the chat files import here
// (no registry serves the SDK); conversation.ConversationController does the work.
package controller;

public class ConversationController extends messaging.ConversationController {
}
