/*
 * Shows a privacy consent dialog whose body text contains two clickable phrases, each opening a
 * web page with a title. `initView` finds the user agreement and privacy policy phrases inside the
 * content string and wraps each in a `ClickableSpan` with custom link styling. It then attaches
 * `LinkMovementMethod` so taps reach those spans. The agree and disagree buttons each run their
 * optional callback and then dismiss. Callbacks are plain fields, so they must be set before
 * showing and are not restored if the fragment is recreated.
 */
package com.zalnelin.shuzhua.dialog

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.zalnelin.shuzhua.R
import com.zalnelin.shuzhua.databinding.DialogPrivacyBinding
import com.zalnelin.shuzhua.moudle.CompatDialogK
import com.zalnelin.shuzhua.moudle.WebViewActivity

class PrivacyDialog : CompatDialogK<DialogPrivacyBinding>() {
    
    /**
     * Either callback may be null; the matching button then only dismisses the dialog.
     */
    private var onAgreeListener: (() -> Unit)? = null
    private var onDisagreeListener: (() -> Unit)? = null
    
    companion object {
        fun newInstance(): PrivacyDialog {
            return PrivacyDialog()
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `DialogFragment` applies the style when it builds its dialog, so it has to be set here
        // in `onCreate`, before that happens.
        setStyle(STYLE_NO_TITLE, R.style.CompatDialog)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        initView()
    }
    
    private fun initView() {
        // 设置隐私政策文本
        val content = getString(R.string.privacy_content)
        val userAgreement = getString(R.string.user_agreement)
        val privacyPolicy = getString(R.string.privacy_policy)
        
        // Span offsets are indexes into `content`, so the phrases must appear in that exact string
        // resource to become links.
        val spannableString = SpannableString(content)
        
        // 设置用户协议点击
        val userAgreementStart = content.indexOf(userAgreement)
        // `indexOf` gives -1 when the phrase is missing, and the link is then skipped silently.
        // Only the first occurrence is linked. For example, with content "Read A and B" and phrase
        // "A", the start is 5 and the span covers 5 to 6.
        if (userAgreementStart >= 0) {
            spannableString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        WebViewActivity.start(
                            context,
                            "https://h5.example/protocol/detail?app=all&os=all&type=0",
                            "用户协议"
                        )
                    }

                    // Replaces the default link look with the color resource and removes the
                    // underline; `super` is called first so other paint defaults remain.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = context!!.getColor(R.color.c_0052D9)
                        ds.isUnderlineText = false
                    }
                },
                userAgreementStart,
                userAgreementStart + userAgreement.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        
        // 设置隐私政策点击
        val privacyPolicyStart = content.indexOf(privacyPolicy)
        // Same lookup as above for the privacy policy phrase, with its own page and title.
        if (privacyPolicyStart >= 0) {
            spannableString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        WebViewActivity.start(
                            context,
                            "https://h5.example/protocol/detail?app=all&os=all&type=1",
                            "隐私政策"
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = context!!.getColor(R.color.c_0052D9)
                        ds.isUnderlineText = false
                    }
                },
                privacyPolicyStart,
                privacyPolicyStart + privacyPolicy.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        
        getViewBinding()?.tvContent?.text = spannableString
        // Without this movement method, a `TextView` does not deliver taps to `ClickableSpan`, and
        // the phrases would not respond.
        getViewBinding()?.tvContent?.movementMethod = LinkMovementMethod.getInstance()
        
        // 设置按钮点击事件
        getViewBinding()?.btnDisagree?.setOnClickListener {
            onDisagreeListener?.invoke()
            // The callback runs first, then the dialog closes without throwing if the state has
            // already been saved.
            dismissAllowingStateLoss()
        }
        
        getViewBinding()?.btnAgree?.setOnClickListener {
            onAgreeListener?.invoke()
            dismissAllowingStateLoss()
        }
    }
    
    /**
     * Returns the dialog so calls can be chained after `newInstance`.
     */
    fun setOnAgreeListener(listener: () -> Unit): PrivacyDialog {
        this.onAgreeListener = listener
        return this
    }
    
    fun setOnDisagreeListener(listener: () -> Unit): PrivacyDialog {
        this.onDisagreeListener = listener
        return this
    }
}
