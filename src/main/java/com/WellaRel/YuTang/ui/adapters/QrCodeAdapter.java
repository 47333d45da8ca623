/*
 * Shows a RecyclerView list of mixed item types, each row a title with an optional logo and arrow
 * from the qrcode_name_item layout. The untyped list may hold MediaGroup, Media, WxInfo and
 * ShortcutReply objects. Binding picks the title source by runtime type and toggles the logo or
 * arrow, and any other type leaves the row as inflated. Every list change calls
 * notifyDataSetChanged, which redraws the whole list.
 */
package com.WellaRel.YuTang.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.Media;
import com.WellaRel.YuTang.domain.MediaGroup;
import com.WellaRel.YuTang.domain.ShortcutReply;
import com.WellaRel.YuTang.domain.WxInfo;
import com.WellaRel.YuTang.ui.views.GlideManager;

import java.util.ArrayList;
import java.util.List;

public class QrCodeAdapter extends RecyclerView.Adapter<QrCodeAdapter.QrCodeViewHolder> {

    /**
     * The list is raw so different domain types can share one adapter. setItems keeps the caller's
     * list by reference, and addItem, addItems and clear then change that same list, so it must be
     * modifiable.
     */
    private List items = new ArrayList<>();
    private Context context;

    public QrCodeAdapter(Context context) {
        this.context = context;
    }
    public void setItems(List items){
        this.items = items;
        notifyDataSetChanged();
    }
    public void addItem(Object item){
        items.add(item);
        notifyDataSetChanged();
    }
    public void addItems(List newItems){
        items.addAll(newItems);
        notifyDataSetChanged();

    }
    public void clear(){
        items.clear();
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return items.size();
    }
    public Object getItem(int position){
        return items.get(position);
    }
    @Override
    public QrCodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QrCodeViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.qrcode_name_item, parent, false));
    }

    /**
     * MediaGroup rows keep the arrow, Media and ShortcutReply rows hide it, and WxInfo rows show
     * the logo, loaded through GlideManager with the launcher icon passed in.
     */
    @Override
    public void onBindViewHolder(QrCodeViewHolder holder, int position) {
        holder.arrow.setVisibility(View.VISIBLE);
        holder.logo.setVisibility(View.GONE);
        if (getItem(position) instanceof MediaGroup){
            MediaGroup group = (MediaGroup) getItem(position);
            holder.title.setText(group.getName());
        }else if (getItem(position) instanceof Media){
            Media media = (Media) getItem(position);
           holder.title.setText(media.getTitle());
           holder.arrow.setVisibility(View.GONE);
        }else if (getItem(position) instanceof WxInfo){
            WxInfo wxInfo = (WxInfo) getItem(position);
            holder.logo.setVisibility(View.VISIBLE);
            GlideManager.load(context, wxInfo.getLogoUrl(), R.drawable.ic_launcher, holder.logo);
            holder.title.setText(wxInfo.getName());
        }else if (getItem(position) instanceof ShortcutReply){
            ShortcutReply shortcutReply = (ShortcutReply) getItem(position);
            holder.title.setText(shortcutReply.getTitle());
            holder.arrow.setVisibility(View.GONE);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the row's logo, title and arrow views, looked up once for each inflated row.
     */
    class QrCodeViewHolder extends RecyclerView.ViewHolder {

        private ImageView logo,arrow;
        private TextView title;

        QrCodeViewHolder(View itemView) {
            super(itemView);

            logo = itemView.findViewById(R.id.logo);
            title = itemView.findViewById(R.id.leave_title);
            arrow = itemView.findViewById(2131296344);

        }

    }
}
