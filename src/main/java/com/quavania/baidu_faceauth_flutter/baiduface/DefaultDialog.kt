package com.quavania.baidu_faceauth_flutter.baiduface

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.quavania.baidu_faceauth_flutter.R

class DefaultDialog(context: Context, themeResId: Int) :
    Dialog(context, themeResId) {
    class Builder(private val context: Context) {
        private var title: String? = null
        private var negative: String? = null
        private var message: String? = null
        private var negativeButtonClickListener: DialogInterface.OnClickListener? = null

        /**
         * Set the message to display.
         */
        fun setMessage(message: String?): Builder {
            this.message = message
            return this
        }

        /**
         * Set the message to display from resource.
         */
        fun setMessage(message: Int): Builder {
            this.message = context.getText(message) as String
            return this
        }

        /**
         * Set the dialog title from resource
         *
         * @param title
         */
        fun setTitle(title: Int): Builder {
            this.title = context.getText(title) as String
            return this
        }

        /**
         * Set the dialog title from String
         *
         * @param title
         */
        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        /**
         * Set a listener to be invoked when the negative button of the dialog is pressed.
         *
         * @param listener The [DialogInterface.OnClickListener]
         * to use.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        fun setNegativeButton(
            negativeButtonText: Int,
            listener: DialogInterface.OnClickListener?
        ): Builder {
            negative = context.getText(negativeButtonText) as String
            negativeButtonClickListener = listener
            return this
        }

        /**
         * Set a listener to be invoked when the negative button of the dialog is pressed.
         *
         * @param listener The [DialogInterface.OnClickListener]
         * to use.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        fun setNegativeButton(
            negativeButtonText: String?,
            listener: DialogInterface.OnClickListener?
        ): Builder {
            negative = negativeButtonText
            negativeButtonClickListener = listener
            return this
        }

        /**
         * Create the custom dialog
         */
        fun create(): DefaultDialog {
            val inflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // instantiate the dialog with the custom Theme
            val dialog = DefaultDialog(context, R.style.DefaultDialog)
            val layout = inflater.inflate(R.layout.widget_face_dialog, null)
            dialog.addContentView(
                layout,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )

            layout.findViewById<TextView>(R.id.dialog_title).setText(title)
            if (negative != null) {
                layout.findViewById<TextView>(R.id.dialog_button).setText(negative)
                if (negativeButtonClickListener != null) {
                    layout.findViewById<View>(R.id.dialog_button)
                        .setOnClickListener { negativeButtonClickListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE) }
                }
            } else {
                // if no negative button text provided, hide the button
                layout.findViewById<View>(R.id.dialog_button).visibility = View.GONE
            }
            // set the dialog message
            if (message != null) {
                layout.findViewById<TextView>(R.id.dialog_message).text = message
            }
            dialog.setContentView(layout)
            return dialog
        }
    }
}
