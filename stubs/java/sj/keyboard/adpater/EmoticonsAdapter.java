// Stand-in for XhsEmoticonsKeyboard (sj.keyboard), which no registry serves: 一页表情网格的适配器.
package sj.keyboard.adpater;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import sj.keyboard.data.EmoticonPageEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.interfaces.EmoticonDisplayListener;

public class EmoticonsAdapter<T> extends BaseAdapter {
    private final Context context;
    private final EmoticonPageEntity<T> pageEntity;
    private final EmoticonClickListener<T> clickListener;
    private EmoticonDisplayListener<T> displayListener;

    @SuppressWarnings("unchecked")
    public EmoticonsAdapter(Context context, EmoticonPageEntity pageEntity, EmoticonClickListener clickListener) {
        this.context = context;
        this.pageEntity = pageEntity;
        this.clickListener = clickListener;
    }

    public void setOnDisPlayListener(EmoticonDisplayListener<T> displayListener) {
        this.displayListener = displayListener;
    }

    public static class ViewHolder {
        public View rootView;
        public View ly_root;
        public ImageView iv_emoticon;
        TextView tv_emoticon;
    }

    @Override
    public int getCount() {
        // 删除键放在末格时占满整页
        return isDelPage() ? pageEntity.getLine() * pageEntity.getRow() : pageEntity.getEmoticonList().size();
    }

    private boolean isDelPage() {
        return pageEntity.getDelBtnStatus() == EmoticonPageEntity.DelBtnStatus.LAST;
    }

    private boolean isDelBtn(int position) {
        return isDelPage() && position == getCount() - 1;
    }

    @Override
    public T getItem(int position) {
        return position < pageEntity.getEmoticonList().size() ? pageEntity.getEmoticonList().get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            FrameLayout root = new FrameLayout(context);
            holder.ly_root = root;
            holder.iv_emoticon = new ImageView(context);
            holder.tv_emoticon = new TextView(context);
            holder.tv_emoticon.setTextSize(24);
            root.addView(holder.iv_emoticon, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
            root.addView(holder.tv_emoticon, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
            holder.rootView = root;
            root.setTag(holder);
            convertView = root;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 每行等高，line 行填满整页
        convertView.setLayoutParams(new AbsListView.LayoutParams(-1, parent.getHeight() / pageEntity.getLine()));
        T item = getItem(position);
        boolean delBtn = isDelBtn(position);
        holder.tv_emoticon.setText(item == null || delBtn ? "" : item.toString());
        if (displayListener != null) {
            displayListener.onBindView(position, parent, holder, item, delBtn);
        } else if (clickListener != null) {
            holder.rootView.setOnClickListener(v -> clickListener.onEmoticonClick(item, 0, delBtn));
        }
        return convertView;
    }
}
