/*
 * Shows a list of Media items of one accessory kind as RecyclerView rows, lets the user pick items
 * in order, and opens a detail screen or an external player when a row is tapped. The kind given
 * to the constructor picks one holder class for every row, and mode 1 shows the selection
 * controls. Selection lives in the shared Memory.selectMedias list, not in the adapter. Every
 * change to it redraws the rows involved and posts a NotifyButtonEvent on EventBus that says
 * whether anything is selected. The context must be an Activity, and for row taps it must be a
 * MaterialBaseActivity or a SearchMaterialActivity, whose getDetailIntent supplies the detail
 * screen.
 */
package com.WellaRel.YuTang.ui.adapters;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.WellaRel.YuTang.AppState;
import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.Article;
import com.WellaRel.YuTang.domain.Enums;
import com.WellaRel.YuTang.domain.Media;
import com.WellaRel.YuTang.domain.NewsContent;
import com.WellaRel.YuTang.domain.VideoContent;
import com.WellaRel.YuTang.events.NotifyButtonEvent;
import com.WellaRel.YuTang.ui.activities.MaterialBaseActivity;
import com.WellaRel.YuTang.ui.activities.SearchMaterialActivity;
import com.WellaRel.YuTang.ui.views.Alert;
import com.WellaRel.YuTang.ui.views.GlideManager;
import com.WellaRel.YuTang.ui.views.NewsView;
import com.WellaRel.YuTang.ui.views.TemplateView;
import com.WellaRel.YuTang.ui.views.VoiceView;
import com.WellaRel.YuTang.utils.DensityUtils;
import com.WellaRel.YuTang.utils.Utils;
import com.xuliugen.weichat.MediaManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MaterialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Cast to Activity when reading the window width, and to one of two activity classes when
     * building detail intents, so a plain Context fails at those casts.
     */
    private Context context;
    /**
     * refresh stores the caller's list reference without copying, so later remove, clear and
     * addMedias change that same list.
     */
    private List<Media> medias;
    /**
     * Ordinal of the AccessoryType given at construction; it never changes, so every row uses the
     * same holder class and layout.
     */
    private int type;
    /**
     * Upper bound on Memory.selectMedias size, checked only in selectItem; the per-article news
     * selection uses its own limit.
     */
    private int max;
    /**
     * Media ID of the last voice item started by attemptPlay; it starts as null, so the first tap
     * always takes the start-playback branch.
     */
    private String voiceID;
    /**
     * Value 1 shows badges and enables selection in custom views; any other value hides them.
     * setMode clears the selection whenever this changes.
     */
    private int mode = 1;

    public MaterialAdapter(Context context, Enums.AccessoryType type, int max) {
        this.context = context;
        medias = new ArrayList<>();
        this.type = type.ordinal();
        this.max = max;
    }

    /**
     * Replaces the data, drops every selection, redraws everything, and posts false so listeners
     * treat the selection as empty.
     */
    public void refresh(List<Media> medias){
        this.medias = medias;
        Memory.selectMedias.clear();

        notifyDataSetChanged();

        EventBus.getDefault().post(new NotifyButtonEvent(false));
    }

    /**
     * Position must be a valid index or List.remove throws; Memory.selectMedias is left as it is,
     * so a removed item can stay selected.
     */
    public void remove(int position){
        medias.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Empties the backing list in place, which after refresh is the list the caller passed in.
     */
    public void clear(){
        medias.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the current backing list and redraws all rows; the selection is kept.
     */
    public void addMedias(List<Media> medias) {
        this.medias.addAll(medias);
        notifyDataSetChanged();
    }

    /**
     * Clears the selection and posts false, but unlike refresh and setMode it does not redraw, so
     * badges already on screen update only when their rows are bound again.
     */
    public void initSelectPos(){
        Memory.selectMedias.clear();
        EventBus.getDefault().post(new NotifyButtonEvent(false));
    }

    /**
     * Switching mode discards the selection, because badges are hidden or shown on every row after
     * the full redraw.
     */
    public void setMode(int mode){
        this.mode = mode;

        Memory.selectMedias.clear();

        notifyDataSetChanged();

        EventBus.getDefault().post(new NotifyButtonEvent(false));
    }


    /**
     * viewType is ignored, since all rows share one kind; a type ordinal that matches none of the
     * seven kinds yields null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (type == Enums.AccessoryType.Picture.ordinal()) ? new ImageHolder(LayoutInflater.from(context).inflate(R.layout.image_material_item, parent, false)) :
                (type == Enums.AccessoryType.News.ordinal()) ? new NewsHolder(LayoutInflater.from(context).inflate(R.layout.news_material_item, parent, false)) :
                        (type == Enums.AccessoryType.Voice.ordinal()) ? new VoiceHolder(LayoutInflater.from(context).inflate(R.layout.voice_material_item, parent, false)) :
                                (type == Enums.AccessoryType.Video.ordinal()) ? new VideoHolder(LayoutInflater.from(context).inflate(R.layout.video_material_item, parent, false)) :
                                        (type == Enums.AccessoryType.QrCode.ordinal()) ? new ScanHolder(LayoutInflater.from(context).inflate(R.layout.qrcode_material_item, parent, false)) :
                                                (type == Enums.AccessoryType.Template.ordinal()) ? new TemplateHolder(LayoutInflater.from(context).inflate(R.layout.template_material_item, parent, false)) :
                                                        (type == Enums.AccessoryType.File.ordinal()) ? new FileHolder(LayoutInflater.from(context).inflate(R.layout.file_material_item, parent, false)) : null;
    }


    /**
     * Binds one row. The branch is picked by the adapter-wide type, so the cast to that holder
     * class matches what onCreateViewHolder built.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Media media = medias.get(position);

        // Root view width in pixels; before the window is laid out this reads 0, which makes the
        // computed tile height negative.
        int width = ((Activity) context).getWindow().getDecorView().getRootView().getWidth();

        if (type == Enums.AccessoryType.Picture.ordinal()) {
            ImageHolder imageHolder = (ImageHolder) holder;

            ViewGroup.LayoutParams layoutParams = imageHolder.icon.getLayoutParams();
            // Tile height for a three-column grid with four 8dp gaps. At density 3, 8dp is 24px,
            // so a 1080px width gives (1080 - 96) / 3 = 328px.
            layoutParams.height = (width - DensityUtils.dp2px(context, 8) * 4) / 3;
            imageHolder.icon.setLayoutParams(layoutParams);

            if (mode == 1){
                imageHolder.selected.setVisibility(View.VISIBLE);

                // A selected item shows its 1-based order in the shared list; for example, the
                // third item picked shows "3". Unselected items show an empty radio drawable.
                if (Memory.selectMedias.contains(media)) {
                    imageHolder.selected.setBackgroundResource(R.drawable.material_num);
                    imageHolder.selected.setText(String.valueOf(Memory.selectMedias.indexOf(media) + 1));
                } else {
                    imageHolder.selected.setBackgroundResource(R.drawable.voice_material_radio_normal);
                    // Null text clears a number left over from an earlier bind of this recycled
                    // view.
                    imageHolder.selected.setText(null);
                }
            }else {
                imageHolder.selected.setVisibility(View.GONE);
            }

            // For pictures the content is the image address as a String; a non-String content
            // throws ClassCastException here.
            GlideManager.load(context, (String) media.getContent(), R.drawable.place, imageHolder.icon, 1);

        } else if (type == Enums.AccessoryType.News.ordinal()) {

            // Same badge rule as pictures; this badge selects the whole news Media, while NewsView
            // handles per-article selection through its own listener.
            if (mode == 1){
                ((NewsHolder) holder).selected.setVisibility(View.VISIBLE);

                if (Memory.selectMedias.contains(media)) {
                    ((NewsHolder) holder).selected.setBackgroundResource(R.drawable.material_num);
                    ((NewsHolder) holder).selected.setText(String.valueOf(Memory.selectMedias.indexOf(media) + 1));
                } else {
                    ((NewsHolder) holder).selected.setBackgroundResource(R.drawable.voice_material_radio_normal);
                    ((NewsHolder) holder).selected.setText(null);
                }
            }else {
                ((NewsHolder) holder).selected.setVisibility(View.GONE);
            }

            // News content holds the articles; the NewsView gets the current mode and renders
            // them.
            NewsContent content = (NewsContent) media.getContent();

            ((NewsHolder) holder).icon.setMode(mode);

            ((NewsHolder) holder).icon.addNews(content.getArticles());

        } else if (type == Enums.AccessoryType.Voice.ordinal()) {
            // VoiceView draws its own selection control from the media, so here the mode only
            // enables or disables it.
            VoiceHolder voiceHolder = (VoiceHolder) holder;
            voiceHolder.voiceView.setContent(media);

            if (mode == 1){
                voiceHolder.voiceView.setSelectEnabled(true);
            }else {
                voiceHolder.voiceView.setSelectEnabled(false);
            }

        } else if (type == Enums.AccessoryType.Video.ordinal()) {
            // Video tiles use the same height formula as pictures so the grid rows line up.
            VideoHolder videoHolder = (VideoHolder) holder;

            ViewGroup.LayoutParams layoutParams = videoHolder.icon.getLayoutParams();
            layoutParams.height = (width - DensityUtils.dp2px(context, 8) * 4) / 3;
            videoHolder.icon.setLayoutParams(layoutParams);

            if (mode == 1){
                videoHolder.selected.setVisibility(View.VISIBLE);

                if (Memory.selectMedias.contains(media)) {
                    videoHolder.selected.setBackgroundResource(R.drawable.material_num);
                    videoHolder.selected.setText(String.valueOf(Memory.selectMedias.indexOf(media) + 1));
                } else {
                    videoHolder.selected.setBackgroundResource(R.drawable.voice_material_radio_normal);
                    videoHolder.selected.setText(null);
                }
            }else {
                videoHolder.selected.setVisibility(View.GONE);
            }


            videoHolder.name.setText(media.getName());

            // Thumbnail comes from the video content, with an error drawable if loading fails.
            VideoContent content = (VideoContent) media.getContent();

            GlideManager.load(context, content.getThumbID(), R.drawable.place, R.drawable.error, videoHolder.icon, 1);
        } else if (type == Enums.AccessoryType.QrCode.ordinal()) {

            // QR rows show the media title rather than its name.
            ScanHolder scanHolder = (ScanHolder) holder;

            ViewGroup.LayoutParams layoutParams = scanHolder.icon.getLayoutParams();
            layoutParams.height = (width - DensityUtils.dp2px(context, 8) * 4) / 3;
            scanHolder.icon.setLayoutParams(layoutParams);

            if (mode == 1){
                scanHolder.selected.setVisibility(View.VISIBLE);

                if (Memory.selectMedias.contains(media)) {
                    scanHolder.selected.setBackgroundResource(R.drawable.material_num);
                    scanHolder.selected.setText(String.valueOf(Memory.selectMedias.indexOf(media) + 1));
                } else {
                    scanHolder.selected.setBackgroundResource(R.drawable.voice_material_radio_normal);
                    scanHolder.selected.setText(null);
                }
            }else {
                scanHolder.selected.setVisibility(View.GONE);
            }

            scanHolder.name.setText(media.getTitle());

            // The image source is a fixed QR-code address with the media ticket appended;
            // ScanHolder's tap handler builds the same string for the detail screen.
            GlideManager.load(context, "https://mp.weixin.qq.com/cgi-bin/showqrcode?ticket=" + media.getTicket(), R.drawable.place, R.drawable.error, scanHolder.icon, 1);
        }else if (type == Enums.AccessoryType.Template.ordinal()){

            // Like voice rows, the TemplateView handles its own selection display and only gets
            // the enable flag.
            TemplateHolder templateHolder = (TemplateHolder) holder;
            templateHolder.templateView.setContent(media);

            if (mode == 1){
                templateHolder.templateView.setSelectEnabled(true);
            }else {
                templateHolder.templateView.setSelectEnabled(false);
            }

        }else if (type == Enums.AccessoryType.File.ordinal()){

            // Same badge rule as pictures, on the file row's own radio view.
            if (mode == 1){
                ((FileHolder) holder).selected.setVisibility(View.VISIBLE);

                if (Memory.selectMedias.contains(media)) {
                    ((FileHolder) holder).selected.setBackgroundResource(R.drawable.material_num);
                    ((FileHolder) holder).selected.setText(String.valueOf(Memory.selectMedias.indexOf(media) + 1));
                } else {
                    ((FileHolder) holder).selected.setBackgroundResource(R.drawable.voice_material_radio_normal);
                    ((FileHolder) holder).selected.setText(null);
                }
            }else {
                ((FileHolder) holder).selected.setVisibility(View.GONE);
            }

            ((FileHolder) holder).name.setText(media.getName() + media.getMaterialFormat());
            ((FileHolder) holder).size.setText(Utils.formatFileSize(media.getMaterialLength()));

            // Icon chosen by the exact, case-sensitive extension string; ".DOC" or an extension
            // without the dot falls to the generic icon.
            int icon;
            switch (media.getMaterialFormat()){
                case ".doc":
                case ".docx":
                    icon = R.drawable.file_word;
                    break;
                case ".xls":
                case ".xlsx":
                    icon = R.drawable.file_excel;
                    break;
                case ".ppt":
                case ".pptx":
                    icon = R.drawable.file_powerpoint;
                    break;
                default:
                    icon = R.drawable.file_other;
                    break;
            }

            // Loads a local drawable resource ID rather than an address.
            GlideManager.load(context, icon, ((FileHolder) holder).icon);
        }
    }

    @Override
    public int getItemCount() {
        return medias.size();
    }


    public Media getItem(int position) {
        return medias.get(position);
    }

    /**
     * Toggles one row. Worked example: with A, B and C picked (badges 1, 2, 3), tapping B removes
     * it at index 1, the loop redraws C's row so it shows 2, and then B's own row is redrawn
     * without a badge.
     */
    private void selectItem(int position) {
        Media media = getItem(position);

        if (Memory.selectMedias.contains(media)) {
            int index = Memory.selectMedias.indexOf(media);

            Memory.selectMedias.remove(media);

            // later selections shift down by one, so their badges need redrawing
            for (int i = index; i < Memory.selectMedias.size(); i++) {
                // Each entry's stored selectPosition is the adapter position recorded when it was
                // added, which is how the row to redraw is found.
                notifyItemChanged(Memory.selectMedias.get(i).getSelectPosition());
            }
        } else {
            // At the limit the toast names max and the method returns before any redraw or event,
            // so the selection and button state stay as they were.
            if (Memory.selectMedias.size() >= max) {
                Alert.showToast(context, "你最多只能选择" + max + "个素材");
                return;
            }

            // The position is recorded before adding so a later deselection of an earlier item can
            // find and redraw this row.
            media.setSelectPosition(position);
            Memory.selectMedias.add(media);
        }

        notifyItemChanged(position);

        // Posts true while at least one item is selected, false once the list is empty.
        EventBus.getDefault().post(new NotifyButtonEvent(!Memory.selectMedias.isEmpty()));
    }

    /**
     * A new voice item sets the pause icon, starts playback through MediaManager and remembers its
     * ID. Tapping the same item pauses it if playing, otherwise calls playSound again. The
     * completion callback puts the play icon back.
     */
    private void attemptPlay(Media media, final ImageView play) {
        if (!media.getMediaID().equals(voiceID)) {
            play.setImageResource(R.drawable.pause);

            MediaManager.playSound(media.getMaterialUrl(), new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    play.setImageResource(R.drawable.play);
                }
            });

            // Remembered after starting so the next tap on the same row takes the pause-or-resume
            // branch.
            voiceID = media.getMediaID();
        } else {
            if (MediaManager.isPlaying()) {
                MediaManager.onPause();
            } else {
                play.setImageResource(R.drawable.pause);

                MediaManager.playSound(media.getMaterialUrl(), new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        play.setImageResource(R.drawable.play);
                    }
                });
            }
        }
    }

    /**
     * Holder for picture tiles: the badge toggles selection and the rest of the row opens the
     * image detail screen.
     */
    class ImageHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView selected;

        ImageHolder(final View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.material_img);
            selected = (TextView) itemView.findViewById(R.id.material_selected);

            selected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectItem(getAdapterPosition());
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Media media = getItem(getAdapterPosition());

                    Intent intent;

                    // Any context that is not a MaterialBaseActivity is cast to
                    // SearchMaterialActivity, so the adapter must be hosted by one of these two.
                    if (context instanceof MaterialBaseActivity){
                        intent = ((MaterialBaseActivity) context).getDetailIntent();
                    }else {
                        intent = ((SearchMaterialActivity) context).getDetailIntent();
                    }

                    intent.putExtra("title", "图片详情");

                    intent.putExtra("type", "image");
                    intent.putExtra("position", getAdapterPosition());
                    intent.putExtra("media", media);
                    // The image detail screen gets the picture's content string as its image
                    // source, the same value used for the thumbnail.
                    intent.putExtra("imageID", (String) media.getContent());
                    intent.putExtra("name", media.getName());

                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * The three listener fields are instance initializers, which run before the constructor body,
     * so they are already set when the constructor attaches them.
     */
    class NewsHolder extends RecyclerView.ViewHolder {
        private NewsView icon;
        private TextView selected;

        NewsHolder(final View itemView) {
            super(itemView);

            icon = (NewsView) itemView.findViewById(R.id.material_news);
            selected = (TextView) itemView.findViewById(R.id.material_selected);

            selected.setOnClickListener(single);

            icon.setOnClickListener(detail);

            icon.setOnSelectListener(select);
        }

        /**
         * Badge tap selects the whole news Media through the shared selectItem.
         */
        View.OnClickListener single = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectItem(getAdapterPosition());
            }
        };

        /**
         * Selects single articles and stores Article objects in the same shared list as whole
         * Media items; this path uses a fixed limit of 8, independent of max.
         */
        NewsView.OnSelectListener select = new NewsView.OnSelectListener() {
            @Override
            public void onSelect(View view, Article article) {

                if (Memory.selectMedias.contains(article)) {
                    int index = Memory.selectMedias.indexOf(article);

                    Memory.selectMedias.remove(article);

                    for (int i = index; i < Memory.selectMedias.size(); i++) {
                        notifyItemChanged(Memory.selectMedias.get(i).getSelectPosition());
                    }
                } else {
                    if (Memory.selectMedias.size() >= 8) {
                        Alert.showToast(context, "你最多只能选择8个素材");
                        return;
                    }

                    // The article records this row's position so that removing an earlier
                    // selection redraws this row with its new number.
                    article.setSelectPosition(getAdapterPosition());
                    Memory.selectMedias.add(article);
                }

                notifyItemChanged(getAdapterPosition());

                EventBus.getDefault().post(new NotifyButtonEvent(!Memory.selectMedias.isEmpty()));
            }
        };

        /**
         * Opens the tapped article: the detail screen receives the parent media, the article, and
         * the article URL under "newsID".
         */
        NewsView.OnClickNewsListener detail = new NewsView.OnClickNewsListener() {
            @Override
            public void onClick(View view, Article article) {
                Media media = getItem(getAdapterPosition());

                Intent intent;

                if (context instanceof MaterialBaseActivity){
                    intent = ((MaterialBaseActivity) context).getDetailIntent();
                }else {
                    intent = ((SearchMaterialActivity) context).getDetailIntent();
                }

                intent.putExtra("title", "图文详情");

                intent.putExtra("type", "news");
                intent.putExtra("position", getAdapterPosition());
                intent.putExtra("media", media);
                intent.putExtra("article", article);

                intent.putExtra("ID", media.getMediaID());
                intent.putExtra("newsID", article.getUrl());

                context.startActivity(intent);
            }
        };
    }

    /**
     * The VoiceView exposes separate select and play callbacks; play hands its own play ImageView
     * to attemptPlay so the icon can be toggled.
     */
    class VoiceHolder extends RecyclerView.ViewHolder {
        private VoiceView voiceView;

        VoiceHolder(View itemView) {
            super(itemView);

            voiceView = (VoiceView) itemView.findViewById(R.id.voice_view);
            voiceView.setOnSelectListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectItem(getAdapterPosition());
                }
            });

            voiceView.setOnPlayListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Looks the media up by the holder's current adapter position at tap time, not
                    // at bind time.
                    attemptPlay(medias.get(getAdapterPosition()), voiceView.play);
                }
            });
        }
    }

    /**
     * Tapping a video first tries an external player for the video address and falls back to the
     * in-app detail screen.
     */
    class VideoHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView selected;
        private TextView name;

        VideoHolder(final View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.material_img);
            selected = (TextView) itemView.findViewById(R.id.material_selected);
            name = (TextView) itemView.findViewById(R.id.material_text);

            selected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectItem(getAdapterPosition());
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Media media = getItem(getAdapterPosition());

                    VideoContent content = (VideoContent) media.getContent();

                    final String videoID = content.getVideoID();

                    // The video ID is used directly as the playback URI.
                    Uri uri = Uri.parse(videoID);

                    try {
                        // Set before startActivity, so it is already true if no player is found
                        // and the fallback runs.
                        AppState.setMulti(true);

                        Intent intent = new Intent(Intent.ACTION_VIEW);

                        // The MIME type is fixed to video/mp4 whatever the actual format, which
                        // decides which installed apps can accept the intent.
                        intent.setDataAndType(uri, "video/mp4");

                        context.startActivity(intent);
                    }catch (ActivityNotFoundException ex){

                        // no external player available, fall back to the in-app detail screen
                        Intent intent;

                        if (context instanceof MaterialBaseActivity){
                            intent = ((MaterialBaseActivity) context).getDetailIntent();
                        }else {
                            intent = ((SearchMaterialActivity) context).getDetailIntent();
                        }

                        intent.putExtra("title", "视频详情");

                        intent.putExtra("type", "video");
                        intent.putExtra("videoID", videoID);
                        intent.putExtra("ID", media.getMediaID());
                        intent.putExtra("position", getAdapterPosition());
                        intent.putExtra("media", media);

                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Holder for QR-code tiles, which open in the image detail screen with the built QR address as
     * the image.
     */
    class ScanHolder extends RecyclerView.ViewHolder{
        private ImageView icon;
        private TextView selected;
        private TextView name;

        ScanHolder(final View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.material_img);
            selected = (TextView) itemView.findViewById(R.id.material_selected);
            name = (TextView) itemView.findViewById(R.id.material_text);

            selected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectItem(getAdapterPosition());
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Media media = getItem(getAdapterPosition());

                    Intent intent;

                    if (context instanceof MaterialBaseActivity){
                        intent = ((MaterialBaseActivity) context).getDetailIntent();
                    }else {
                        intent = ((SearchMaterialActivity) context).getDetailIntent();
                    }

                    intent.putExtra("title", "二维码详情");

                    intent.putExtra("type", "image");
                    intent.putExtra("media", media);
                    intent.putExtra("ID", media.getMediaID());
                    intent.putExtra("position", getAdapterPosition());
                    intent.putExtra("imageID", "https://mp.weixin.qq.com/cgi-bin/showqrcode?ticket=" + media.getTicket());

                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Holder for templates; the TemplateView reports selection, and a row tap opens the detail
     * screen with type "TemplateMessage".
     */
    class TemplateHolder extends RecyclerView.ViewHolder{
        private TemplateView templateView;

        TemplateHolder(final View itemView) {
            super(itemView);

            templateView = (TemplateView) itemView.findViewById(R.id.template_view);
            templateView.setOnSelectListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectItem(getAdapterPosition());
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Media media = getItem(getAdapterPosition());

                    Intent intent;

                    if (context instanceof MaterialBaseActivity){
                        intent = ((MaterialBaseActivity) context).getDetailIntent();
                    }else {
                        intent = ((SearchMaterialActivity) context).getDetailIntent();
                    }

                    intent.putExtra("title", "模板详情");

                    intent.putExtra("ID", media.getMediaID());
                    intent.putExtra("position", getAdapterPosition());
                    intent.putExtra("type", "TemplateMessage");
                    intent.putExtra("media", media);

                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * File rows use their own view IDs for badge, title, size and icon, unlike the shared IDs of
     * the other tile layouts.
     */
    class FileHolder extends RecyclerView.ViewHolder{
        private TextView selected;
        private TextView name;
        private TextView size;
        private ImageView icon;

        FileHolder(final View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.file_icon);
            selected = (TextView) itemView.findViewById(R.id.file_material_radio);
            name = (TextView) itemView.findViewById(R.id.file_material_title);
            size = (TextView) itemView.findViewById(R.id.file_material_size);

            selected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectItem(getAdapterPosition());
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Media media = getItem(getAdapterPosition());

                    Intent intent;

                    if (context instanceof MaterialBaseActivity){
                        intent = ((MaterialBaseActivity) context).getDetailIntent();
                    }else {
                        intent = ((SearchMaterialActivity) context).getDetailIntent();
                    }

                    intent.putExtra("title", "文件详情");

                    // Office documents open in the online viewer, everything else as pdf
                    switch (media.getMaterialFormat()){
                        case ".doc":
                        case ".docx":
                        case ".xls":
                        case ".xlsx":
                        case ".ppt":
                        case ".pptx":
                            // For Office formats "newsID" carries the viewer address with the file
                            // URL appended, and no media ID is passed.
                            intent.putExtra("type", "news");
                            intent.putExtra("newsID", "https://view.officeapps.live.com/op/view.aspx?src=" + media.getMaterialUrl());
                            break;
                        default:
                            // For every other format the raw file URL and the media ID are passed
                            // to the pdf screen.
                            intent.putExtra("type", "pdf");
                            intent.putExtra("ID", media.getMediaID());
                            intent.putExtra("newsID", media.getMaterialUrl());
                            break;
                    }

                    // Position and media are added in both branches, after the switch.
                    intent.putExtra("position", getAdapterPosition());
                    intent.putExtra("media", media);

                    context.startActivity(intent);
                }
            });
        }
    }

}
