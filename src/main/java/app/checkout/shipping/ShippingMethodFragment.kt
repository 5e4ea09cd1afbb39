package app.checkout.shipping

import com.brisadex.brisadex.R
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.brisadex.repositories.network.dralelor.dto.GiftMessage

class ShippingMethodFragment {
    class GiftMessageTextWatcher(
        private val counterView: TextView?,
        private val fragment: ShippingMethodFragment,
        private val maxLength: Int,
        private val messageText: EditText,
        private val giftChar: String?
    ) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            // Remaining characters. For example, maxLength 30 with 12 characters typed shows 18.
            counterView?.text =
                fragment.getString(R.string.chars_left, (maxLength - (s.toString().length)))
            if (messageText.text.isEmpty()) {
// Reset only when all three message lines are empty.
if(fragment.binding?.messageLine3Edit?.text.isNullOrEmpty() && fragment.binding?.messageLine2Edit?.text.isNullOrEmpty() && fragment.binding?.messageLine1Edit?.text.isNullOrEmpty()) {

                fragment.onResetClicked()

            }
            } else {
                giftChar?.let {
                    // An empty pattern turns the character check off.
                    if (it != "") {
                        // Detach this watcher while the text is edited, so that clear and setText
                        // do not re-enter onTextChanged. It is re-attached after the check.
                        messageText.removeTextChangedListener(this)
                        // The text is non-empty in this branch, so last() cannot throw.
                        val lastChar = Character.getType(messageText.text.last())
                        val regex = Regex(it)
                        // Reject text outside the allowed pattern, markup-like input and surrogates, symbols or combining marks
                        if (!regex.containsMatchIn(messageText.text) || messageText.text.contains("<") || messageText.text.contains(
                                "/>"
                            ) || lastChar == Character.SURROGATE.toInt() || lastChar == Character.OTHER_SYMBOL.toInt() || lastChar == Character.NON_SPACING_MARK.toInt()
                        ) {

                                Toast.makeText(
                                    fragment.requireContext(),
                                    fragment.getString(R.string.invalid_characters, giftChar),
                                    Toast.LENGTH_SHORT
                                ).show()

                                // Only the final character is dropped, which treats the one just
                                // typed as the offending one.
                                if(messageText.text.length<=1){
                                    messageText.text.clear()
                                }
                                else{
                                    messageText.setText(messageText.text.subSequence(0, messageText.text.length - 1).toString())
                                    // Keep the cursor at the end after the text is replaced.
                                    messageText.setSelection(messageText.text.length)
                                }

                        }
                        messageText.addTextChangedListener(this)
                    }
                }
            }


            val currentGiftMessage = GiftMessage(
                fragment.binding?.messageLine3Edit?.text.toString(),
                fragment.binding?.messageLine2Edit?.text.toString(),
                fragment.binding?.messageLine1Edit?.text.toString()
            )
            // Skip the reset when the three lines equal the view model's current message.
            if (fragment.viewModel?.currentMessage() == currentGiftMessage) {
                return
            }
           fragment.onResetClicked()
        }


        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }



    }
}
