/*
 * Shows a dialog explaining why one permission is needed and confirms it with a single button. The
 * title and body come from a fixed table chosen by `permissionType`. The confirm button runs the
 * optional callback and then closes the dialog. Both setters return the dialog for chaining and
 * must be called before the view is created, because `initView` reads the fields only once, in
 * `onViewCreated`. Neither value is stored in the arguments `Bundle`, so a recreated fragment
 * falls back to `FILE` and no callback.
 */
package com.zalnelin.shuzhua.dialog

import android.os.Bundle
import android.view.View
import com.zalnelin.shuzhua.databinding.DialogPermissionStatementBinding
import com.zalnelin.shuzhua.moudle.CompatDialogK

class PermissionStatementDialog : CompatDialogK<DialogPermissionStatementBinding>() {
    
    /**
     * Each constant maps to exactly one hardcoded title and body pair in `initView`.
     */
    enum class PermissionType {
        FILE,       // 文件权限
        CAMERA,     // 相机权限
        LOCATION,   // 位置权限
        MICROPHONE  // 麦克风权限
    }
    
    /**
     * When null, the confirm button only dismisses the dialog.
     */
    private var onConfirmListener: (() -> Unit)? = null
    /**
     * Defaults to `FILE`, so a dialog shown without `setPermissionType` shows the file storage
     * text.
     */
    private var permissionType: PermissionType = PermissionType.FILE
    
    companion object {
        /**
         * The arguments `Bundle` is empty; the type and listener can only be set through the
         * setters.
         */
        fun newInstance(): PermissionStatementDialog {
            val args = Bundle()
            val fragment = PermissionStatementDialog()
            fragment.arguments = args
            return fragment
        }
    }
    
    private fun initView() {
        // This `when` is an expression over the enum, so it must be exhaustive; a new enum
        // constant fails to compile until it gets a branch here.
        val (title, content) = when (permissionType) {
            PermissionType.FILE -> {
                Pair(
                    "文件访问申明",
                    "为了让您能够上传图片、文件等内容，我们需要访问您的文件存储权限。我们承诺：\n\n1. 仅在您主动选择文件时访问\n2. 不会读取或上传您的其他文件\n3. 所有操作均在您的授权下进行"
                )
            }
            PermissionType.CAMERA -> {
                Pair(
                    "相机权限申明",
                    "为了让您能够拍照或扫描二维码，我们需要访问您的相机权限。我们承诺：\n\n1. 仅在您主动使用相机功能时访问\n2. 不会在后台偷偷拍照\n3. 所有操作均在您的授权下进行"
                )
            }
            PermissionType.LOCATION -> {
                Pair(
                    "位置权限申明",
                    "为了为您提供基于位置的服务，我们需要访问您的位置信息。我们承诺：\n\n1. 仅在必要时获取位置信息\n2. 不会在后台持续定位\n3. 您的位置信息将被严格保密"
                )
            }
            PermissionType.MICROPHONE -> {
                Pair(
                    "麦克风权限申明",
                    "为了让您能够录音或语音通话，我们需要访问您的麦克风权限。我们承诺：\n\n1. 仅在您主动使用录音功能时访问\n2. 不会在后台偷偷录音\n3. 所有操作均在您的授权下进行"
                )
            }
        }
        
        // If the binding is null, no text is set and the button gets no click handler.
        getViewBinding()?.apply {
            tvTitle.text = title
            tvContent.text = content
            
            btnConfirm.setOnClickListener {
                // The callback runs before dismissal, while the fragment is still attached.
                // `dismissAllowingStateLoss` does not throw when the state has already been saved.
                onConfirmListener?.invoke()
                dismissAllowingStateLoss()
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on each view creation, so a type changed after the view exists is not shown until
        // the view is recreated.
        initView()
    }
    
    fun setOnConfirmListener(listener: () -> Unit): PermissionStatementDialog {
        this.onConfirmListener = listener
        return this
    }
    
    fun setPermissionType(type: PermissionType): PermissionStatementDialog {
        this.permissionType = type
        return this
    }
}
