/*
 * Inflates the dialog's layout and binds it by reflection from the subclass's type argument. On
 * each start, it applies the position, size, dim and margin fields to the window. BaseBuilder
 * collects the same settings through chained setters and copies them onto the dialog returned by
 * create(). A subclass therefore supplies a layout id, a binding type and a builder. Dismissal is
 * forwarded to an optional listener.
 */
package com.fenvolin.common.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * 对话框基类：布局由 getLayout() 给出，绑定类取自泛型参数；位置、宽高、遮罩由 BaseBuilder 设定。
 * position 1 居中，3 底部。
 */
abstract class BaseDialog<VB : ViewBinding> : DialogFragment() {

    /**
     * Null until onCreateView, and reset there so that each new view gets its own binding.
     */
    var mBinding: VB? = null

    private var mOnDismissListener: OnDismissListener? = null

    /**
     * Only 3 is special: onStart centres the dialog for every other value.
     */
    var position = 1
    var width = ViewGroup.LayoutParams.WRAP_CONTENT
    var height = ViewGroup.LayoutParams.WRAP_CONTENT
    var dimAmount = 0.5f
    /**
     * Applied in pixels as the left and right padding of the window's decor view.
     */
    var horizontalMargin = 0

    abstract fun getLayout(): Int

    open fun getFragmentTag(): String = javaClass.simpleName

    open fun bindView(view: View) {
        createBinding(view)
    }

    /** Binds the layout before bindView runs, so subclasses may use mBinding before calling super. */
    @Suppress("UNCHECKED_CAST")
    private fun createBinding(view: View) {
        if (mBinding == null) {
            var type = javaClass.genericSuperclass
            var clazz: Class<*> = javaClass
            // Stops at the BaseDialog supertype that has concrete arguments. Index 0 is the
            // binding class, whose static bind(View) is then called on the new view.
            while (type !is ParameterizedType || type.rawType != BaseDialog::class.java) {
                clazz = clazz.superclass
                type = clazz.genericSuperclass
            }
            val bindingClass = type.actualTypeArguments[0] as Class<*>
            mBinding = bindingClass.getMethod("bind", View::class.java).invoke(null, view) as VB
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(getLayout(), container, false)
        // Cleared so that createBinding does not keep a binding from an earlier view of this
        // fragment.
        mBinding = null
        createBinding(view)
        // bindView's default calls createBinding again, which does nothing now that mBinding is
        // set.
        bindView(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.decorView.setPadding(horizontalMargin, 0, horizontalMargin, 0)
            val attributes = window.attributes
            attributes.gravity = if (position == 3) Gravity.BOTTOM else Gravity.CENTER
            attributes.width = width
            attributes.height = height
            attributes.dimAmount = dimAmount
            // Reassigning window.attributes applies the edited copy. For example, position 3 with
            // width MATCH_PARENT gives a full-width dialog at the bottom edge.
            window.attributes = attributes
        }
    }

    fun show(manager: FragmentManager) {
        show(manager, getFragmentTag())
    }

    fun setOnDismissListener(listener: OnDismissListener?) {
        mOnDismissListener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mOnDismissListener?.onDismiss()
    }

    interface OnDismissListener {
        fun onDismiss()
    }

    /**
     * 构建器：构造时先填默认属性，build() 时把属性交给 create() 出来的对话框
     */
    abstract class BaseBuilder<D, B> {
        /**
         * These defaults match BaseDialog's own fields, so an option left unset behaves as if no
         * builder were used.
         */
        private var position = 1
        private var width = ViewGroup.LayoutParams.WRAP_CONTENT
        private var height = ViewGroup.LayoutParams.WRAP_CONTENT
        private var dimAmount = 0.5f
        private var horizontalMargin = 0

        protected open fun setDefaultAttrs() {}

        abstract fun create(): D

        /**
         * B must be the concrete builder subclass itself; this unchecked cast is what lets the
         * setters chain with that type.
         */
        @Suppress("UNCHECKED_CAST")
        private fun self(): B = this as B

        fun setPosition(position: Int): B {
            this.position = position
            return self()
        }

        fun setWidth(width: Int): B {
            this.width = width
            return self()
        }

        fun setHeight(height: Int): B {
            this.height = height
            return self()
        }

        fun setDimAmout(dimAmount: Float): B {
            this.dimAmount = dimAmount
            return self()
        }

        fun setHorizontalMargin(margin: Int): B {
            this.horizontalMargin = margin
            return self()
        }

        fun build(): D {
            val dialog = create()
            (dialog as? BaseDialog<*>)?.let {
                it.position = position
                it.width = width
                it.height = height
                it.dimAmount = dimAmount
                it.horizontalMargin = horizontalMargin
            }
            return dialog
        }

        /**
         * Declared after the property initializers, so setDefaultAttrs overrides the defaults
         * above. It still runs before any subclass property is initialized, so an override must
         * not read subclass fields.
         */
        init {
            @Suppress("LeakingThis")
            setDefaultAttrs()
        }
    }
}
