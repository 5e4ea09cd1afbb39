// Stand-in for the evdedex messaging SDK's conversation controller (no registry serves the SDK):
// it holds the accounts controller and the consumer record the SDK's commands read.
package conversation

import app.accounts.AccountsController

class ConversationController(
    val accountsController: AccountsController = AccountsController(),
    val consumerInfo: ConsumerInfo = ConsumerInfo()
)
