/*
 * Binds chat messages to RecyclerView rows by choosing a layout for each message from its
 * attachment class and direction, then filling that layout in convert. The delegate built in the
 * constructor maps each IMMessage to a view type number, and convert switches on the same numbers
 * to show text, images, voice clips, gifts, call records, invitations and video thumbnails. After
 * that switch, convert runs shared steps for the VIP badge, avatar, time separator, send status
 * and footer refresh. Attachments that are not on disk are fetched through downloadAttachment2,
 * voice playback goes through the shared AudioPlayer instance, and several rows report state
 * through listener. Messages added through addData are dropped when a message with the same uuid
 * is already in the list.
 */
package app.chat.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NetCallAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.selbetor.blinkchat.R;
import com.selbetor.blinkchat.attachment.AskGiftAttachment;
import com.selbetor.blinkchat.attachment.CallAttachment;
import com.selbetor.blinkchat.attachment.CustomGiftMessage;
import com.selbetor.blinkchat.attachment.PictureAttachment;
import com.selbetor.blinkchat.attachment.TipAttachment;
import com.selbetor.blinkchat.base.MessageListener;
import app.common.DisplayHelper;
import common.model.ChatTarget;
import call.model.CallStatus;
import app.ui.binding2.LoadingBarBinding;
import app.ui.binding2.MessageItemBinding;
import com.selbetor.blinkchat.session.UserSession;
import com.selbetor.blinkchat.ui.ImageActivity;
import com.selbetor.blinkchat.ui.TalkActivity;
import com.selbetor.blinkchat.ui.VideoActivity;
import app.util.Logger2;
import app.util.Marker;
import app.util.TimeFormatter;
import app.util.audio.AudioPlayer;
import com.selbetor.blinkchat.utils.audio.VoicePlayer;
import app.call.util.CallUtils;

import androidx.fragment.app.FragmentActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * 消息展示列表位适配器
 */
public class MessageAdapter extends BaseDelegateMultiAdapter {

    /**
     * Every call made through this field casts it to TalkActivity.Listener, so any object assigned
     * here must be of that type or the cast throws. Each call is skipped while the field is null.
     */
    public MessageListener listener;   //聊天消息监听接口
    /**
     * Read in convert for every row that has an iv_vip view: false hides the badge and true shows
     * it. Changing it has no effect on rows that are already bound until they are bound again.
     */
    public boolean showVip = false;
    public final FragmentActivity context;
    /**
     * Supplies the nickname used in the gift texts and the gender and avatarUrl used for the head
     * image. Only view type 15 checks it for null before use.
     */
    public final ChatTarget userInfo;        //谈天的用户信息
    public final Marker sessionHelper;

    /**
     * Registers the type delegate and the layout for each view type number. The delegate's
     * getItemType must only return numbers that were registered here, or no layout can be found
     * for that row.
     */
    public MessageAdapter(FragmentActivity context, ChatTarget userInfo, Marker sessionHelper) {
        this.context = context;
        this.userInfo = userInfo;
        this.sessionHelper = sessionHelper;
        //加载多个布局
        BaseMultiTypeDelegate<IMMessage> multiTypeDelegate = new BaseMultiTypeDelegate<IMMessage>() {
            @Override
            public int getItemType(List<? extends IMMessage> data, int position) {
                // The first matching branch wins, so the order of the instanceof tests decides the
                // type of any attachment that passes more than one of them. For example, an
                // incoming AudioAttachment gives 10 and an outgoing one gives 11.
                IMMessage message = data.get(position);
                boolean in = message.getDirect() == MsgDirectionEnum.In;
                MsgAttachment attachment = message.getAttachment();
                if (attachment instanceof AudioAttachment) {
                    return in ? 10 : 11;
                } else if (attachment instanceof VideoAttachment) {
                    // Video, ask-gift, call invitation, picture and tip messages get one view type
                    // regardless of direction, so each of them always uses the same side of the
                    // layout.
                    return 16;
                } else if (attachment instanceof ImageAttachment) {
                    return in ? 5 : 6;
                } else if (attachment instanceof NetCallAttachment) {
                    return in ? 7 : 8;
                } else if (attachment instanceof CustomGiftMessage) {
                    return in ? 12 : 13;
                } else if (attachment instanceof AskGiftAttachment) {
                    return 15;
                } else if (attachment instanceof CallAttachment) {
                    return 9;
                } else if (attachment instanceof PictureAttachment) {
                    return 14;
                } else if (attachment instanceof TipAttachment) {
                    return 4;
                } else if (message.getMsgType() == MsgTypeEnum.text) {
                    return in ? 1 : 2;
                }
                // Messages with no recognised attachment that are also not plain text fall back to
                // type 0 and use the unknown-message layout, which convert does not fill in beyond
                // the shared steps at the end.
                return 0;
            }
        };
        // The keys put into this map are the view type numbers tested in the switch of convert. A new
        // message type needs an entry in both places. Some layouts are shared: 5 and 14 use
        // image_left, and 2 and 4 use text_right.
        setMultiTypeDelegate(multiTypeDelegate);
        // Several layouts are shared between view types, so both types must be bound against the
        // same view ids in convert.
        multiTypeDelegate.addItemType(0, R.layout.item_msg_unkown);
        multiTypeDelegate.addItemType(1, R.layout.item_msg_text_left); //文本
        multiTypeDelegate.addItemType(2, R.layout.item_msg_text_right);
        multiTypeDelegate.addItemType(9, R.layout.item_msg_av_robot_left);
        multiTypeDelegate.addItemType(14, R.layout.item_msg_image_left);
        multiTypeDelegate.addItemType(3, R.layout.item_msg_qa_left); //问题列表
        multiTypeDelegate.addItemType(5, R.layout.item_msg_image_left);
        multiTypeDelegate.addItemType(6, R.layout.item_msg_image_right);
        multiTypeDelegate.addItemType(10, R.layout.item_msg_voice_left);
        multiTypeDelegate.addItemType(11, R.layout.item_msg_voice_right);
        multiTypeDelegate.addItemType(4, R.layout.item_msg_text_right); // 发送错误提示放右侧
        multiTypeDelegate.addItemType(7, R.layout.item_msg_av_left); //视频通话
        multiTypeDelegate.addItemType(8, R.layout.item_msg_av_right); //视频通话
        multiTypeDelegate.addItemType(12, R.layout.item_msg_gift_left);
        multiTypeDelegate.addItemType(13, R.layout.item_msg_gift_right);
        multiTypeDelegate.addItemType(15, R.layout.item_msg_ask_gift_left);
        multiTypeDelegate.addItemType(16, R.layout.item_msg_video_left);
    }

    /*
     * 下载附件，拉取文件
     */
    public void downloadAttachment2(IMMessage message, RequestCallback<Void> callback) {
        // Messages with no attachment, or whose attachment is not a FileAttachment, return at once
        // without calling the callback, so a caller waiting on the callback gets no answer in that
        // case.
        if (message.getAttachment() == null) {
            return;
        } else if (!(message.getAttachment() instanceof FileAttachment)) {
            return;
        }
        // The download is started through the SDK message service, and its outcome is delivered to
        // the callback that was passed in.
        NIMClient.getService(MsgService.class).
                downloadAttachment(message, true).
                setCallback(callback);
    }

    //补0
    public String twoDigits(int value) {
        // Pads to two characters only for values from 0 to 9. For example, 7 gives "07" and 42
        // gives "42", while -3 gives "-3" and 125 gives "125", because neither is in the padded
        // range.
        if (value >= 0 && value < 10) {
            return "0" + value;
        }
        return "" + value;
    }

    /**
     * 点击图像消息
     *
     * @param attachment 图像消息附件
     */
    public void onImageClick(PictureAttachment attachment, View v) {
        // Opens the full-screen image viewer with the attachment's url. The view argument is not
        // read.
        ImageActivity.start(getContext(), attachment.url);
    }

    /**
     * 点击音频消息
     *
     * @param iMMessage 音频消息
     * @param v         view
     */
    public void onVoiceClick(IMMessage iMMessage, View v) {
        // The cast assumes an audio attachment, which holds for rows of type 10 and 11, the only
        // place this is bound. The existence check and the play call use two different path
        // getters of the attachment.
        FileAttachment attachment = (AudioAttachment) iMMessage.getAttachment();
        File file = new File(attachment.getPathForSave());
        // When the file is not on disk, this only starts a download and returns, so nothing plays
        // on this click.
        if (!file.exists()) {
            downloadAttachment2(iMMessage, new EmptyCallback(this));
            return;
        }
        // Playback is refused when the call status reports busy, which keeps a voice clip from
        // starting while that state holds.
        if (CallStatus.Holder.INSTANCE.rejectIfBusy()) {
            return;
        }
        AudioPlayer.getInstance().play(attachment.getPath());
        // The listener is set after play is started. notifyDataSetChanged then rebinds every row,
        // so the newly playing row starts its animation and the other rows reset theirs in the
        // voice case of convert.
        AudioPlayer.getInstance().listener = new RefreshListener(this);
        //刷新显示
        notifyDataSetChanged();
    }

    //文件发送进度条显示
    public final void updateFileProgress(BaseViewHolder helper, IMMessage item, int dir) {
        // The dir argument is the view type: 5 is the incoming image row, which has pb_downing,
        // and 6 is the outgoing row, which has pb_sending. Passing any other number makes it use
        // pb_sending.
        FileAttachment attachment = (FileAttachment) item.getAttachment();

        // The alert is only updated for outgoing images that have neither a local path nor a
        // thumbnail path. It becomes visible when either the attachment transfer or the message
        // itself has failed.
        if (dir == 6
                && TextUtils.isEmpty(attachment.getPath())
                && TextUtils.isEmpty(attachment.getThumbPath())
        )
        {
            ImageView ivAlert = helper.getView(R.id.iv_alert);
            if (item.getAttachStatus() == AttachStatusEnum.fail||item.getStatus()== MsgStatusEnum.fail) {
                ivAlert.setVisibility(View.VISIBLE);
            } else {
                ivAlert.setVisibility(View.GONE);
            }
        }

        // A sending message always shows the progress bar. For incoming rows an attachment in
        // transferring state shows it too, so a download in progress is visible.
        if (item.getStatus() == MsgStatusEnum.sending
                || (dir == 5 && item.getAttachStatus() == AttachStatusEnum.transferring)) {
            if (dir == 5)
                helper.getView(R.id.pb_downing).setVisibility(View.VISIBLE);
            else
                helper.getView(R.id.pb_sending).setVisibility(View.VISIBLE);
        } else {
            if (dir == 5)
                helper.getView(R.id.pb_downing).setVisibility(View.GONE);
            else
                helper.getView(R.id.pb_sending).setVisibility(View.GONE);
        }

    }

    //视频发送过程显示
    public final void updateVideoProgress(BaseViewHolder helper, IMMessage item, int dir) {
        // Mirrors updateFileProgress for video rows, where 16 marks the row that uses pb_downing.
        // It also toggles the play icon.
        FileAttachment attachment = (FileAttachment) item.getAttachment();
        if (dir == 6
                && TextUtils.isEmpty(attachment.getPath())
                && TextUtils.isEmpty(attachment.getThumbPath())
        ) {
            ImageView ivAlert = helper.getView(R.id.iv_alert);
            if (item.getAttachStatus() == AttachStatusEnum.fail||item.getStatus()== MsgStatusEnum.fail) {
                ivAlert.setVisibility(View.VISIBLE);
            } else {
                ivAlert.setVisibility(View.GONE);
            }
        }
        // The play icon is hidden while a progress bar is shown and shown again when the bar is
        // hidden, so the two never appear together.
        ImageView ivStart = helper.getView(R.id.iv_start);
        if (item.getStatus() == MsgStatusEnum.sending
                || (dir == 16 && item.getAttachStatus() == AttachStatusEnum.transferring)) {
            ivStart.setVisibility(View.GONE);
            if (dir == 16)
                helper.getView(R.id.pb_downing).setVisibility(View.VISIBLE);
            else
                helper.getView(R.id.pb_sending).setVisibility(View.VISIBLE);
        } else {
            ivStart.setVisibility(View.VISIBLE);
            if (dir == 16)
                helper.getView(R.id.pb_downing).setVisibility(View.GONE);
            else
                helper.getView(R.id.pb_sending).setVisibility(View.GONE);
        }
    }

    // 重置语音播放
    public final void resetVoiceAnimation(ImageView imgVoice, int viewType) {
        // A running frame animation is stopped before the background is replaced, so the old
        // drawable does not keep animating.
        if (imgVoice.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) imgVoice.getBackground()).stop();
        }
        // Type 10 gets the left-facing still icon. Any other value, including 11, gets the
        // right-facing one.
        imgVoice.setBackgroundResource(viewType == 10
                ? R.drawable.ic_record_left3 : R.drawable.ic_record_right3);
    }

    // 转义HTML，昵称等文本不被当作标签解析
    private static String escapeHtml(String text) {
        // htmlEncode escapes characters such as angle brackets, ampersands and quotes, so a
        // nickname or gift name is shown as text once the formatted string goes through
        // Html.fromHtml. A null input stays null, and String.format then prints it as "null".
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    @Override
    public void addData(Object o) {
        // Items added this way also go through the uuid check in addData(IMMessage). A non-IMMessage
        // argument throws ClassCastException.
        addData((IMMessage) o);
    }

    //消息适配器实现
    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseViewHolder helper, Object o) {
        // Every item in this adapter is expected to be an IMMessage, and any other object throws
        // ClassCastException here.
        IMMessage item = (IMMessage) o;
        // The view type recorded for the holder decides both the branch taken below and the shared
        // steps after the switch that depend on it.
        int dir = helper.getItemViewType();
        switch (dir) {
            case 1: { //文本消息,对应的位置的内容数据更新
                View itemView = helper.itemView;
                // The id variable always holds the last id that was looked up, so if one of the
                // nested lookups finds nothing, the exception thrown after the nest names that
                // exact view.
                int id = R.id.iv_head;
                if (itemView.findViewById(id) != null) {
                    id = R.id.line;
                    View line = itemView.findViewById(id);
                    if (line != null) {
                        id = R.id.ll_content;
                        if (itemView.findViewById(id) != null) {
                            id = R.id.tv_content;
                            TextView textContent = itemView.findViewById(id);
                            if (textContent != null) {
                                id = R.id.tv_content_translate;
                                TextView textTranslate = itemView.findViewById(id);
                                if (textTranslate != null) {
                                    id = R.id.tv_time;
                                    if (itemView.findViewById(id) != null) {
                                        LinearLayout root = (LinearLayout) itemView;
                                        textContent.setText(item.getContent());
                                        // A translation is shown only when the remote extension
                                        // has a non-empty transformContent value. Otherwise the
                                        // divider line and the translation view are hidden, which
                                        // clears state left over from a recycled row.
                                        Map<String,Object> content= item.getRemoteExtension();
                                        if(content!=null){
                                            String translateContent=(String)content.get("transformContent");
                                            if(!TextUtils.isEmpty(translateContent)){
                                                textTranslate.setText(translateContent);
                                                line.setVisibility(View.VISIBLE);
                                                textTranslate.setVisibility(View.VISIBLE);
                                            }else {
                                                line.setVisibility(View.GONE);
                                                textTranslate.setVisibility(View.GONE);
                                            }
                                        }else {
                                            line.setVisibility(View.GONE);
                                            textTranslate.setVisibility(View.GONE);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // This is reached only when a lookup above returned null, because the success path
                // leaves the switch through the inner break.
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
            }
            case 2: { //文本消息
                // Type 2 binds through the generated view binding, which does the same view
                // lookups as case 1. Type 4 uses the same binding because it shares the text_right
                // layout.
                MessageItemBinding bindingText = MessageItemBinding.bind(helper.itemView);
                bindingText.textContent.setText(item.getContent());
                Map<String,Object> content= item.getRemoteExtension();
                if(content!=null){
                    String translateContent=(String)content.get("transformContent");
                    if(!TextUtils.isEmpty(translateContent)){
                        bindingText.textTranslate.setText(translateContent);
                        bindingText.line.setVisibility(View.VISIBLE);
                        bindingText.textTranslate.setVisibility(View.VISIBLE);
                    }else {
                        bindingText.line.setVisibility(View.GONE);
                        bindingText.textTranslate.setVisibility(View.GONE);
                    }
                }else {
                    bindingText.line.setVisibility(View.GONE);
                    bindingText.textTranslate.setVisibility(View.GONE);
                }
                break;
            }
            case 3: { //问题列表
                // The question row is collapsed to zero height and set to GONE, so it takes no
                // space in the list. Setting only the visibility would leave the row's layout
                // parameters unchanged.
                View itemView = helper.itemView;
                int id = R.id.iv_head;
                if (itemView.findViewById(id) != null) {
                    id = R.id.ll_content;
                    if (itemView.findViewById(id) != null) {
                        id = R.id.rv_answer;
                        if (itemView.findViewById(id) != null) {
                            id = R.id.tv_question;
                            if (itemView.findViewById(id) != null) {
                                id = R.id.tv_time;
                                if (itemView.findViewById(id) != null) {
                                    //不显示问题的条目
                                    LinearLayout ll = (LinearLayout) itemView;
                                    ViewGroup.LayoutParams params = ll.getLayoutParams();
                                    params.height = 0;
                                    ll.setLayoutParams(params);
                                    ll.setVisibility(View.GONE);
                                    // Reports state 8 to the listener while the question row is
                                    // not the last item and state 0 once it is the last. The
                                    // position is read at bind time.
                                    if (helper.getAdapterPosition() != getItemCount() - 1) {
                                        if (listener != null) {
                                            ((TalkActivity.Listener) listener).onMessageState(8, item);
                                        }
                                    } else {
                                        if (listener != null) {
                                            ((TalkActivity.Listener) listener).onMessageState(0, item);
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
            }
            case 4: { //发送错误提示，对应，item dir=2右
                // Only the last row reports its send status. A success status sends 0, a fail
                // status sends 4, and any other status sends nothing.
                if (helper.getAdapterPosition() == getItemCount() - 1) {
                    MsgStatusEnum msgStatus = item.getStatus();
                    if (listener != null && msgStatus.getValue() == MsgStatusEnum.success.getValue()) {
                        ((TalkActivity.Listener) listener).onSendStatus(0);
                    } else if (listener != null && msgStatus.getValue() == MsgStatusEnum.fail.getValue()) {
                        ((TalkActivity.Listener) listener).onSendStatus(4);
                    }
                }
                // The tip text comes from the TipAttachment and is shown in the shared text_right
                // layout, whose view ids match MessageItemBinding.
                MessageItemBinding bindingError = MessageItemBinding.bind(helper.itemView);
                TipAttachment tipAttachment = (TipAttachment) item.getAttachment();
                bindingError.textContent.setText(tipAttachment.text);
                break;
            }
            case 5:
            case 6: {    //图像数据更新
                int type = helper.getItemViewType();
                ImageView iv = helper.getView(R.id.iv_image);
                FileAttachment imageAttachment = (FileAttachment) item.getAttachment();
                String path = imageAttachment.getPath();
                String thumbPath = imageAttachment.getThumbPath();
                // The thumbnail path is used first, then the full image path, each with a 12dp
                // corner value. When both are empty, a placeholder is shown and a download is
                // started.
                if (!TextUtils.isEmpty(thumbPath)) {
                    CallUtils.loadImageWithTransform(context, iv, thumbPath
                            , DisplayHelper.Holder.instance.dp2px(12.0F), -1, -1);
                } else if (!TextUtils.isEmpty(path)) {
                    CallUtils.loadImageWithTransform(context, iv, path
                            , DisplayHelper.Holder.instance.dp2px(12.0F), -1, -1);
                } else {
                    iv.setImageResource(R.drawable.no_image);
                    // A download starts only when the attachment status is transferred or def. A
                    // transfer that is already in progress or has failed does not start another
                    // one from here.
                    if (item.getAttachStatus() == AttachStatusEnum.transferred
                            || item.getAttachStatus() == AttachStatusEnum.def) {
                        downloadAttachment2(item, new ImageSendCallback(this,
                                iv, imageAttachment,
                                helper, item, type));
                    }
                }
                //单击图像浏览
                iv.setOnClickListener(v -> {
                    // The click reads the attachment again when it fires and falls back to the
                    // remote url when there is no local path. The viewer then opens whichever of
                    // the two is found.
                    String file = ((ImageAttachment) item.getAttachment()).getPath();
                    file = file == null ? ((ImageAttachment) item.getAttachment()).getUrl() : file;
                    //打开大图浏览界面
                    ImageActivity.start(getContext(), file);
                });
                //发送中状态更新
                updateFileProgress(helper, item, type);
                // updateFileProgress has been called above with the row's own view type, so the
                // incoming and outgoing image rows pick their own progress bars.
                break;
            }
            case 7:     //视频图像
            case 8: {
                helper.getItemViewType();
                ImageView iv_av_type = helper.getView(R.id.iv_av_type);
                TextView tv_content = helper.getView(R.id.tv_content);
                NetCallAttachment attach = (NetCallAttachment) item.getAttachment();
                // The icon is chosen by comparing the attachment type with the audio channel
                // value. Any other value gets the video icon.
                if (attach.getType() == ChannelType.AUDIO.getValue()) {
                    iv_av_type.setImageResource(R.mipmap.icon_av_audio);
                } else {
                    iv_av_type.setImageResource(R.mipmap.icon_av_video);
                }
                //状态
                if (attach.getStatus() == 1) {
                    //时间控制
                    if (attach.getDurations() != null) {
                        // Only the duration entry whose accid matches the signed-in user's accid
                        // sets the text. If several entries match, the last one wins.
                        for (NetCallAttachment.Duration time : attach.getDurations()) {
                            if (TextUtils.equals(time.getAccid(), UserSession.Holder.INSTANCE.user.getAccid())) {
                                int value = time.getDuration();
                                String timeStr = "";
                                // A non-positive duration shows 00:00, and a duration under an
                                // hour shows minutes and seconds. For example, 125 gives 125 / 60
                                // = 2 and 125 % 60 = 5, which prints 02:05.
                                if (value <= 0) {
                                    timeStr = "00:00";
                                } else if (value < 3600) {
                                    timeStr = twoDigits(value / 60) + ":" + twoDigits(value % 60);
                                } else {
                                    int temp = value / 60;
                                    // From 360000 seconds on, temp / 60 is above 99, so the text
                                    // is capped at 99:59:59.
                                    if (temp / 60 > 99) {
                                        timeStr = "99:59:59";
                                    } else {
                                        // Hours, minutes and seconds are derived from the total.
                                        // For example, 3725 gives temp 62, which is 1 hour and 2
                                        // minutes, and the seconds are 3725 - 3600 - 120 = 5, so
                                        // the text is 01:02:05.
                                        timeStr = twoDigits(temp / 60) + ":" + twoDigits(temp % 60) + ":" + twoDigits(value - 3600 * (temp / 60) - (temp % 60) * 60);
                                    }
                                }
                                tv_content.setText(timeStr);
                            }
                        }
                    }
                } else if (attach.getStatus() == 2) {
                    // Status values 2 to 5 map to fixed strings. For statuses 3 and 5 the
                    // direction picks which party's wording is shown. Any other value blanks the
                    // text.
                    tv_content.setText(R.string.avcall_cancel);
                } else if (attach.getStatus() == 3) {
                    tv_content.setText(item.getDirect() == MsgDirectionEnum.In ? R.string.avcall_is_reject : R.string.avcall_be_rejected);
                } else if (attach.getStatus() == 4) {
                    tv_content.setText(R.string.avcall_no_pick_up);
                } else if (attach.getStatus() == 5) {
                    tv_content.setText(item.getDirect() == MsgDirectionEnum.In ? R.string.avcall_is_busy_self : R.string.avcall_is_busy_opposite);
                } else {
                    tv_content.setText("");
                }
            }
            break;
            case 9: {   //招呼语，数据信息更新
                View itemView = helper.itemView;
                // Uses the same tracked-id lookup chain as case 1, so a missing view throws with
                // that view's resource name.
                int id = R.id.iv_av_type;
                ImageView ivAvType = itemView.findViewById(id);
                if (ivAvType != null) {
                    id = R.id.iv_head;
                    if (itemView.findViewById(id) != null) {
                        id = R.id.ll_av_talk;
                        if (itemView.findViewById(id) != null) {
                            id = R.id.ll_content;
                            if (itemView.findViewById(id) != null) {
                                id = R.id.tv_content;
                                TextView tvContent = itemView.findViewById(id);
                                if (tvContent != null) {
                                    id = R.id.tv_robot_deputy;
                                    TextView tvRobotDeputy = itemView.findViewById(id);
                                    if (tvRobotDeputy != null) {
                                        id = R.id.tv_robot_title;
                                        TextView tvRobotTitle = itemView.findViewById(id);
                                        if (tvRobotTitle != null) {
                                            id = R.id.tv_time;
                                            if (itemView.findViewById(id) != null) {
                                                LinearLayout root = (LinearLayout) itemView;
                                                CallAttachment callAttachment = (CallAttachment) item.getAttachment();
                                                ivAvType.setVisibility(View.VISIBLE);
                                                // An attachment type of 1 gets the audio icon and
                                                // the audio invitation title. Any other value gets
                                                // the video ones. The subtitle and body text are
                                                // fixed strings.
                                                if (callAttachment.type == 1) {
                                                    ivAvType.setImageResource(R.mipmap.icon_av_robot_audio);
                                                    tvRobotTitle.setText(R.string.send_a_audio_invitation);
                                                } else {
                                                    tvRobotTitle.setText(R.string.send_a_video_invitation);
                                                    ivAvType.setImageResource(R.mipmap.icon_av_robot_video);
                                                }
                                                tvRobotDeputy.setText(R.string.i_wait_for_you);
                                                tvContent.setText(R.string.click_to_call_back_now);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
            }
            case 10:
            case 11: {  //音频图标，点击事件
                int type = helper.getItemViewType();
                ImageView ivVoice = helper.getView(R.id.iv_voice);
                TextView tvLength = helper.getView(R.id.tv_length);
                LinearLayout ll_voice = helper.getView(R.id.ll_voice);
                // The length label shows whole seconds with a trailing double quote. The division
                // truncates, so 4999 ms shows 4".
                tvLength.setText(((AudioAttachment) item.getAttachment()).getDuration() / 1000 + "\"");
                ll_voice.setOnClickListener(v -> {
                    onVoiceClick(item, v);
                });
                //控制音频长度显示
                AudioAttachment audioAttachment = (AudioAttachment) item.getAttachment();
                long duration = audioAttachment.getDuration();
                // The bar width grows linearly with the clip length over a two-minute span: width
                // = 100dp + 120dp × duration / 120000. For example, a 30-second clip gives 100 +
                // 120 × 0.25 = 130dp, and a two-minute clip reaches 220dp.
                int minVoiceWidth = DisplayHelper.Holder.instance.dp2px(100.0F);
                int maxVoiceWidth = DisplayHelper.Holder.instance.dp2px(220.0F);
                //声音条在100~220dp间
                int adjustVoiceWidth = (int)(minVoiceWidth + (maxVoiceWidth - minVoiceWidth) * (1.0f * duration / (2 * 60 * 1000)));
                ViewGroup.LayoutParams layoutParams = ll_voice.getLayoutParams();
                layoutParams.width = adjustVoiceWidth;
                ll_voice.setLayoutParams(layoutParams);

                // A row is treated as the current clip when the player's currentPath equals this
                // clip's path. Only then, and only while the player reports it is playing, does
                // the animated drawable run. All other cases reset the row to its still icon.
                VoicePlayer player = AudioPlayer.getInstance();
                String audioPath = audioAttachment.getPath();
                String currentPath = player.currentPath;
                boolean isPlaying = currentPath != null && currentPath.equals(audioPath);
                if (isPlaying) {
                    if (AudioPlayer.getInstance().isPlaying()) {
                        ivVoice.setBackgroundResource(type == 10
                                ? R.drawable.anim_voice_left : R.drawable.anim_voice_right);
                        ((AnimationDrawable) ivVoice.getBackground()).start();
                    } else {
                        resetVoiceAnimation(ivVoice, type);
                    }
                } else {
                    resetVoiceAnimation(ivVoice, type);
                }
                // The alert is updated only when the row has an iv_alert view and the attachment
                // has no local path. A failed attachment or message shows it, and any other status
                // hides it.
                FileAttachment fileAttachment = (AudioAttachment) item.getAttachment();
                MsgStatusEnum msgStatus = item.getStatus();
                AttachStatusEnum status = item.getAttachStatus();
                ImageView ivAlert = helper.getViewOrNull(R.id.iv_alert);
                ProgressBar pb = helper.getViewOrNull(R.id.pb_sending);
                if (ivAlert != null) {
                    if (TextUtils.isEmpty(fileAttachment.getPath())) {
                        if (status == AttachStatusEnum.fail||msgStatus == MsgStatusEnum.fail) {
                            ivAlert.setVisibility(View.VISIBLE);
                        } else {
                            ivAlert.setVisibility(View.GONE);
                        }
                    }
                }
                // The sending bar shows while the message is sending or the attachment is
                // transferring. The shared status step after the switch may change it again for
                // rows that have both views.
                if (pb != null) {
                    if (msgStatus == MsgStatusEnum.sending || status == AttachStatusEnum.transferring) {
                        pb.setVisibility(View.VISIBLE);
                    } else {
                        pb.setVisibility(View.GONE);
                    }
                }
                break;
            }
            case 12:
            case 13: {    //更新数据，礼物条目
                int type = helper.getItemViewType();
                // The gift image loads from the gift's imageUrl, using the same placeholder
                // drawable for both the loading and error states.
                ImageView ivImageGift = helper.getView(R.id.iv_image_gift);
                CustomGiftMessage giftMessage = (CustomGiftMessage) item.getAttachment();
                CallUtils.loadImageWithTransform(context, ivImageGift, giftMessage.imageUrl, 1, R.drawable.gift_ask_place_holder, R.drawable.gift_ask_place_holder);
                String imIn = CallUtils.getStringRes(R.string.gaveGift);
                String imOut = CallUtils.getStringRes(R.string.receivedGift);
                // Type 13 formats the gaveGift string and type 12 formats the receivedGift string.
                // Both insert the escaped nickname and gift name before the result goes through
                // Html.fromHtml.
                if (type == 13) {
                    helper.setText(R.id.tv_gaveGift, Html.fromHtml(String.format(imIn, escapeHtml(userInfo.nickname), escapeHtml(giftMessage.giftName))));
                } else if (type == 12) {
                    helper.setText(R.id.tv_gaveGift, Html.fromHtml(String.format(imOut, escapeHtml(userInfo.nickname), escapeHtml(giftMessage.giftName))));
                }
                // The description is set only when it is non-empty. An empty description leaves
                // whatever text tv_des already had.
                if (!TextUtils.isEmpty(giftMessage.description)) {
                    helper.setText(R.id.tv_des, giftMessage.description);
                }
                break;
            }
            case 14: {
                // Picture rows bind through LoadingBarBinding and load the image from the
                // attachment's url.
                LoadingBarBinding bindingLeft = LoadingBarBinding.bind(helper.itemView);

                PictureAttachment binaryAttachment = (PictureAttachment) item.getAttachment();
                ViewGroup.LayoutParams layoutParamsImg = bindingLeft.ivIcon.getLayoutParams();
                // The icon is fixed at 150dp square before loading. The same layoutParams object
                // is handed to the Glide target below.
                layoutParamsImg.width = DisplayHelper.Holder.instance.dp2px(150.0F);
                layoutParamsImg.height = DisplayHelper.Holder.instance.dp2px(150.0F);
                bindingLeft.ivIcon.setLayoutParams(layoutParamsImg);
                // The progress bar and the no_image placeholder are set before the request starts,
                // so a recycled row does not show the previous picture while the new one loads.
                bindingLeft.progressBar.setVisibility(View.VISIBLE);
                // 设置缩放类型和占位图
                bindingLeft.ivIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                bindingLeft.ivIcon.setImageResource(R.drawable.no_image);
                // Glide is asked for the file behind the url rather than a bitmap, and
                // AvatarTarget receives it together with this adapter, the layout params and the
                // binding.
                Glide.with(context)
                        .asFile()
                        .load(binaryAttachment.url)
                        .into(new AvatarTarget(this, layoutParamsImg, bindingLeft));

                bindingLeft.ivIcon.setOnClickListener(view -> {
                    onImageClick(binaryAttachment, view);
                });
                break;
            }
            case 15: {
                // Rows without an attachment or without userInfo skip filling in the ask-gift row
                // and go straight to the shared steps after the switch.
                if (item == null || item.getAttachment() == null || userInfo == null) {
                    break;
                }
                View itemView = helper.itemView;
                int id = R.id.ll_content;
                if (itemView.findViewById(id) != null) {
                    id = R.id.rv_gift;
                    RecyclerView rv = itemView.findViewById(id);
                    if (rv != null) {
                        id = R.id.tv_hopeGift;
                        TextView tv_hopeGift = itemView.findViewById(id);
                        if (tv_hopeGift != null) {
                            id = R.id.tv_time;
                            if (itemView.findViewById(id) != null) {
                                LinearLayout linearLayout = (LinearLayout) itemView;
                                AskGiftAttachment attachment = (AskGiftAttachment) item.getAttachment();
                                // Logs the gift list through the error-level logger on each bind
                                // of this row.
                                Logger2.logError("convertAskGift=", attachment.gifts + "");
                                String hopeStr = CallUtils.getStringRes(R.string.hopeGift);
                                tv_hopeGift.setText(Html.fromHtml(String.format(hopeStr, escapeHtml(userInfo.nickname))));
                                // A new three-column grid manager and a new GiftAskAdapter are
                                // created on every bind, so the nested list always shows this
                                // message's gifts.
                                rv.setLayoutManager(new GridLayoutManager(context, 3));
                                GiftAskAdapter adapter = new GiftAskAdapter(attachment.gifts, context);
                                rv.setAdapter(adapter);
                                adapter.setOnItemClickListener(new ItemClickListener(this, adapter));
                                break;
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
            }
            case 16: {   //下行数据，缩略图，进度条显示
                int type = helper.getItemViewType();
                ImageView iv_image = helper.getView(R.id.iv_image);
                // Video thumbnails are tried in order: the attachment's thumbnail path, then a
                // thumbnail made from the local video file, then a placeholder with a download.
                FileAttachment videoAttachment = (FileAttachment) item.getAttachment();
                String videoPath = videoAttachment.getPath();
                String videoThumbPath = videoAttachment.getThumbPath();
                if (!TextUtils.isEmpty(videoThumbPath)) {
                    CallUtils.loadImageWithTransform(context, iv_image, videoThumbPath,
                            DisplayHelper.Holder.instance.dp2px(12.0F), -1, -1);
                } else if (!TextUtils.isEmpty(videoPath)) {
                    // The save path for the thumbnail comes from the VideoAttachment. A file
                    // already at that path is reused instead of building a new one.
                    String thumbPathForSave = ((VideoAttachment) item.getAttachment()).getThumbPathForSave();
                    //ture表示本地缩略图文件已存在
                    boolean hasThumbCached = !TextUtils.isEmpty(thumbPathForSave) && new File(thumbPathForSave).exists();
                    boolean thumbCreated = hasThumbCached;
                    if (!hasThumbCached) {
                        // 生成视频缩略图
                        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
                        // When no bitmap can be made, thumbCreated stays false, and a null path is
                        // passed to the image loader.
                        if (bitmap != null) {
                            if (!TextUtils.isEmpty(thumbPathForSave)) {
                                BufferedOutputStream outputStream = null;
                                try {
                                    outputStream = new BufferedOutputStream(
                                            new FileOutputStream(thumbPathForSave));
                                    // The thumbnail is written as JPEG at quality 80. The stream
                                    // is closed and the bitmap recycled in the finally block,
                                    // whether or not the file could be opened.
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                                } catch (FileNotFoundException e) {
                                } finally {
                                    if (outputStream != null) {
                                        try {
                                            outputStream.close();
                                        } catch (IOException e) {
                                        }
                                    }
                                    bitmap.recycle();
                                }
                            }
                            // This is set whenever a bitmap was made, including the case where the
                            // save path is empty.
                            thumbCreated = true;
                        }
                    }
                    // Loads the cached thumbnail path with a 12dp corner value when one was found
                    // or created, or null otherwise.
                    CallUtils.loadImageWithTransform(context, iv_image, thumbCreated ? thumbPathForSave : null,
                            DisplayHelper.Holder.instance.dp2px(12.0F), -1, -1);
                } else {
                    iv_image.setImageResource(R.drawable.no_image);
                    // As with images, a download starts only when the attachment status is
                    // transferred or def.
                    if (item.getAttachStatus() == AttachStatusEnum.transferred
                            || item.getAttachStatus() == AttachStatusEnum.def) {
                        //视频
                        downloadAttachment2(item, new ImageResendCallback(this, iv_image, videoAttachment, helper, item, type));
                    }
                }
                // Tapping the thumbnail opens the video screen with the whole message.
                iv_image.setOnClickListener(view -> {
                    VideoActivity.start(getContext(), item);

                });
                //发送中状态更新
                updateVideoProgress(helper, item, type);
                break;
            }
            default:
                break;
        }
        //VIP数据更新
        if (helper.getViewOrNull(R.id.iv_vip) != null) {
            // setGone hides the badge when showVip is false, and is only called on layouts that
            // include iv_vip.
            helper.setGone(R.id.iv_vip, !showVip);
        }
        //头像更新
        ImageView ivHead = helper.getViewOrNull(R.id.iv_head);
        if (ivHead != null) {
            // A gender value of "1" picks the man default image, and any other value, including
            // null, picks the woman one. The default is used as both the placeholder and the error
            // image.
            int defaultImg = "1".equals(userInfo.gender) ? R.mipmap.ic_default_man : R.mipmap.ic_default_woman;
            CallUtils.loadImageWithTransform(context, ivHead
                    , userInfo.avatarUrl
                    , DisplayHelper.Holder.instance.dp2px(8.0F), defaultImg, defaultImg);
        }
        //时间显示
        TextView tvTime = helper.getViewOrNull(R.id.tv_time);
        if (tvTime != null) {
            //在position=0时，不进入判定
            if(helper.getAdapterPosition() > 0) {
                // The separator compares this message's time with the message just above it. A gap
                // over 300000 ms, which is five minutes, shows the formatted time, and a shorter
                // gap hides it.
                IMMessage prevMessage = (IMMessage) getItem(helper.getAdapterPosition() - 1);
                long tt = item.getTime() - prevMessage.getTime();
                if (tt > 300000L) {
                    tvTime.setText(TimeFormatter.formatTime(item.getTime(), false));
                    tvTime.setVisibility(View.VISIBLE);
                } else {
                    tvTime.setVisibility(View.GONE);
                }
            }else {
                // The first row always shows its time, because there is no earlier message to
                // compare with.
                tvTime.setText(TimeFormatter.formatTime(item.getTime(), false));
                tvTime.setVisibility(View.VISIBLE);
            }
        }
        //消息状态显示
        MsgStatusEnum msgStatus = item.getStatus();
        // Draft messages hide the whole row view, and every other status shows it. The row still
        // takes its slot in the adapter.
        if (msgStatus.getValue() == MsgStatusEnum.draft.getValue()) {
            helper.itemView.setVisibility(View.GONE);
        } else {
            helper.itemView.setVisibility(View.VISIBLE);
        }
        //当是每隔条目都存在发送者，接收进度条时
        if (helper.getViewOrNull(R.id.pb_sending) != null && helper.getViewOrNull(R.id.iv_alert) != null) {
            // This compares declaration positions in MsgStatusEnum: ordinal 1 shows the progress
            // bar and hides the alert, ordinal 3 does the reverse, and every other ordinal hides
            // both. It runs only on layouts that have both views.
            int ordinal = msgStatus.ordinal();
            if (ordinal == 1) {
                helper.setGone(R.id.pb_sending, false);
                helper.setGone(R.id.iv_alert, true);
            } else if (ordinal == 3) {
                helper.setGone(R.id.pb_sending, true);
                helper.setGone(R.id.iv_alert, false);
            } else {
                helper.setGone(R.id.pb_sending, true);
                helper.setGone(R.id.iv_alert, true);
            }
        }
        // Question rows and tip rows are left out. For every other type, binding the last row asks
        // the listener to refresh the footer.
        if(helper.getItemViewType() != 3 && helper.getItemViewType() != 4) {
            if (helper.getAdapterPosition() == getItemCount() - 1) {//接收消息滚动到底部
                if (listener != null) {
                    ((TalkActivity.Listener) listener).refreshFooter();
                }
            }
        }
    }

    //添加消息到适配器
    public void addData(IMMessage message) {
        //如果有过去有，就不更新
        for (Object o : getData()) {
            // A linear scan over all current items: a message whose uuid matches one already
            // present is ignored, so repeated delivery of the same message adds only one row.
            IMMessage msg = (IMMessage) o;
            if (msg.getUuid().equals(message.getUuid())) {
                return;
            }
        }
        // Only a message with a new uuid reaches the base adapter's add.
        super.addData(message);
    }
}
