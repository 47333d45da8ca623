/*
 * A bottom-sheet dialog holding a paged emoji keyboard that types into an EditText given by the
 * caller. onCreate builds a single page set of the default emoji, and onCreateView hands it to the
 * pager and makes the fragment the pager's page listener so it can drive the indicator.
 * pageViewInstantiateListener creates each page view once. Its grid adapter uses
 * emoticonDisplayListener to draw cells and route taps to emoticonClickListener, which inserts or
 * deletes text. onStart sizes the sheet to 40% of screen height and keeps it collapsed; setContent
 * must be called before any cell is tapped, because content is lateinit.
 */
package com.WellaRel.YuTang.ui.fragments

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout

import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.WellaRel.YuTang.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sj.emoji.DefEmoticons
import com.sj.emoji.EmojiBean

import java.util.Collections

import sj.keyboard.adpater.EmoticonsAdapter
import sj.keyboard.adpater.PageSetAdapter
import sj.keyboard.data.EmoticonPageEntity
import sj.keyboard.data.EmoticonPageSetEntity
import sj.keyboard.data.PageSetEntity
import sj.keyboard.interfaces.EmoticonClickListener
import sj.keyboard.interfaces.EmoticonDisplayListener
import sj.keyboard.interfaces.PageViewInstantiateListener
import sj.keyboard.widget.EmoticonPageView
import sj.keyboard.widget.EmoticonsFuncView
import sj.keyboard.widget.EmoticonsIndicatorView

class EmoticonsFragment : BottomSheetDialogFragment(), EmoticonsFuncView.OnEmoticonsPageViewListener {

    /**
     * Text target, assigned only through setContent and read on every tap.
     */
    private lateinit var content: EditText

    private lateinit var mEmoticonsFuncView: EmoticonsFuncView

    private lateinit var mEmoticonsIndicatorView: EmoticonsIndicatorView

    /**
     * Assigned in onStart, and only when the design bottom-sheet frame is found.
     */
    private lateinit var mBottomSheetBehavior: BottomSheetBehavior<View>

    private lateinit var pageSetAdapter: PageSetAdapter

    private val mBottomSheetBehaviorCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(@NonNull bottomSheet: View, newState: Int) {
            // Dragging snaps the sheet back to collapsed
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                mBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        override fun onSlide(@NonNull bottomSheet: View, slideOffset: Float) {}
    }

    fun setContent(content: EditText) {
        this.content = content
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val emojis = arrayListOf<EmojiBean>()
        // Copies the library's default emoji array into the list the builder takes.
        Collections.addAll(emojis, *DefEmoticons.getDefEmojiArray())
        // Pages are laid out as 3 lines of 7 columns, with the delete button requested in the LAST
        // position; pageViewInstantiateListener is already set here because property initializers
        // run at construction.
        val pageSetEntity = EmoticonPageSetEntity.Builder<EmojiBean>()
                .setLine(3)
                .setRow(7)
                .setEmoticonList(emojis)
                .setIPageViewInstantiateItem(pageViewInstantiateListener)
                .setShowDelBtn(EmoticonPageEntity.DelBtnStatus.LAST)
                .setIconUri(R.mipmap.ic_launcher)
                .build()
        // Built in onCreate so it exists before onCreateView gives it to the pager.
        pageSetAdapter = PageSetAdapter()
        pageSetAdapter.add(pageSetEntity)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog as BottomSheetDialog
        // Keeps the soft keyboard hidden while the sheet is shown.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        val bottomSheet = dialog.delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            (bottomSheet.layoutParams as CoordinatorLayout.LayoutParams).height = (resources.displayMetrics.heightPixels * 0.4).toInt()
            mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            mBottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback)
        }
    }

    @Nullable
    override fun onCreateView(
            @NonNull inflater: LayoutInflater, @Nullable container: ViewGroup?,
            @Nullable savedInstanceState: Bundle?): View? {
        // Inflated with a null parent, so no container layout params are applied to the root.
        val view = inflater.inflate(R.layout.view_func_emoticon, null)
        mEmoticonsFuncView = view.findViewById(R.id.view_epv)
        mEmoticonsFuncView.setAdapter(pageSetAdapter)
        // Page events come back to playTo and playBy below, which pass them to the indicator.
        mEmoticonsFuncView.setOnIndicatorListener(this)
        mEmoticonsIndicatorView = view.findViewById(R.id.view_eiv)
        return view
    }

    /**
     * Jumps the indicator straight to a position within the given page set.
     */
    override fun playTo(position: Int, pageSetEntity: PageSetEntity<*>) {
        mEmoticonsIndicatorView.playTo(position, pageSetEntity)
    }

    /**
     * Moves the indicator from oldPosition to newPosition within the set.
     */
    override fun playBy(oldPosition: Int, newPosition: Int, pageSetEntity: PageSetEntity<*>) {
        mEmoticonsIndicatorView.playBy(oldPosition, newPosition, pageSetEntity)
    }

    override fun emoticonSetChanged(pageSetEntity: PageSetEntity<*>) {

    }

    internal val emoticonClickListener: EmoticonClickListener<EmojiBean> = object : EmoticonClickListener<EmojiBean> {

        // The delete cell sends a synthetic KEYCODE_DEL press to the EditText, so it removes text
        // as the key would; other cells insert the emoji string.
        override fun onEmoticonClick(t: EmojiBean?, pos: Int, isDelBtn: Boolean) {
            if (isDelBtn) {
                val event = KeyEvent(KeyEvent.ACTION_DOWN,
                        KeyEvent.KEYCODE_DEL)
                content.onKeyDown(KeyEvent.KEYCODE_DEL, event)
            } else {
                if (t == null) {
                    return
                }
                val unicode = t.emoji
                // Inserted at the selection start, so with the caret after "hello" in "hello
                // world" the emoji lands before the space, and any selected text is kept.
                val index = content.selectionStart
                val editable = content.text
                editable.insert(index, unicode)
            }
        }
    }

    internal val emoticonDisplayListener: EmoticonDisplayListener<EmojiBean> = object : EmoticonDisplayListener<EmojiBean> {

        override fun onBindView(pos: Int, parent: ViewGroup?, viewHolder: EmoticonsAdapter.ViewHolder?,
                                t: EmojiBean?, isDelBtn: Boolean) {
            // Cells that are neither an emoji nor the delete button are left unbound.
            if (t == null && !isDelBtn) {
                return
            }
            viewHolder?.ly_root?.setBackgroundResource(R.drawable.bg_emoticon)
            if (isDelBtn) {
                viewHolder?.iv_emoticon?.setImageResource(R.mipmap.icon_del)
            } else {
                // t is non-null here, since the null non-delete case returned above.
                viewHolder?.iv_emoticon?.setImageResource(t!!.icon)
            }
            viewHolder?.rootView?.setOnClickListener {
                // The position is passed as 0, and the click handler never reads it.
                emoticonClickListener.onEmoticonClick(t, 0, isDelBtn)
            }
        }
    }

    internal var pageViewInstantiateListener: PageViewInstantiateListener<*> = object : PageViewInstantiateListener<EmoticonPageEntity<*>> {

        override fun instantiateItem(container: ViewGroup, position: Int, pageEntity: EmoticonPageEntity<*>): View? {
            // The view is cached on the page entity, so each page is built once and reused when
            // the pager asks for it again.
            if (pageEntity.getRootView() == null) {
                val view = EmoticonPageView(container.context)
                // Columns come from the entity's row value, which the builder set to 7.
                view.setNumColumns(pageEntity.getRow())
                pageEntity.setRootView(view)
                // If building the adapter throws, the trace is printed and the page view is still
                // returned, without a grid adapter.
                try {
                    val emoticonsAdapter = EmoticonsAdapter<EmojiBean>(container.context, pageEntity, null)
                    emoticonsAdapter.setOnDisPlayListener(emoticonDisplayListener)
                    view.emoticonsGridView.setAdapter(emoticonsAdapter)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return pageEntity.getRootView()
        }
    }

}
