/*
 * Inflates the personal information screen and gathers its icons, layouts, progress and rating
 * bars, lists, scroll container and labels into one object of typed fields, plus a nested binding
 * for the rl_network section. inflate walks a fixed chain of ID lookups under a freshly inflated,
 * unattached root and casts each hit to its expected type. It calls the constructor only after
 * every lookup succeeds. A missing ID ends the chain and is reported by name in a
 * NullPointerException. getRoot returns the root for the caller to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;

/** 包含 rl_info、滚动与列表等；activity_personal_information.xml。 */
public final class PersonalInformationBinding implements ViewBinding {
    /**
     * This is the same object the inflater created as the layout's root. getRoot returns it, and
     * inflate found every view field by searching from it.
     */
    @NonNull
    public final RelativeLayout rootView;
    /**
     * The view fields are final and hold the live views of the inflated tree, not copies. Setting
     * an image through them changes what the screen shows, and a binding keeps the same views for
     * its whole life.
     */
    @NonNull
    public final ImageView audioIcon;
    @NonNull
    public final ImageView backUpIcon;
    @NonNull
    public final ImageView countryIcon;
    @NonNull
    public final ImageView hiIcon;
    @NonNull
    public final ImageView levelIcon;
    @NonNull
    public final ImageView moreIcon;
    @NonNull
    public final ImageView messageIcon;
    @NonNull
    public final ImageView photoBackground;
    @NonNull
    public final ImageView sexIcon;
    @NonNull
    public final ImageView videoIcon;
    /**
     * inflate fills these from ll_gift, ll_photo, ll_rank, ll_report, ll_star and ll_video, each
     * into the field of matching name; for example ll_star fills starLayout.
     */
    @NonNull
    public final LinearLayout giftLayout;
    @NonNull
    public final LinearLayout photoLayout;
    @NonNull
    public final LinearLayout rankLayout;
    @NonNull
    public final LinearLayout reportLayout;
    @NonNull
    public final LinearLayout starLayout;
    @NonNull
    public final LinearLayout videoLayout;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Typed as AppCompatRatingBar, so inflate's cast needs the view actually created for ratingBar
     * to be that class. Which class gets created can depend on the LayoutInflater passed in.
     */
    @NonNull
    public final AppCompatRatingBar ratingBar;
    /**
     * This is a child binding, not a view. inflate finds the rl_network view and passes it to
     * RalInflatProfileBinding.bind, so the views it holds sit inside this same tree.
     */
    @NonNull
    public final RalInflatProfileBinding networkBinding;
    /**
     * This class sets no adapter or layout manager on the RecyclerView fields; that is left to the
     * caller.
     */
    @NonNull
    public final RecyclerView flagList;
    @NonNull
    public final RecyclerView giftsList;
    @NonNull
    public final RecyclerView intimacyRankingList;
    @NonNull
    public final RecyclerView photoList;
    @NonNull
    public final RecyclerView videoList;
    @NonNull
    public final NestedScrollView contentScroll;
    /**
     * The TextView fields map one to one to tv_ageSex, tv_block, tv_follow, tv_gift_more,
     * tv_giftNum, tv_report, tv_unfollow and tv_userName.
     */
    @NonNull
    public final TextView ageSexText;
    @NonNull
    public final TextView blockText;
    @NonNull
    public final TextView followText;
    @NonNull
    public final TextView giftMoreText;
    @NonNull
    public final TextView giftNumText;
    @NonNull
    public final TextView reportText;
    @NonNull
    public final TextView unfollowText;
    @NonNull
    public final TextView userNameText;

    /**
     * Every argument is positional and many share a type; for example ten ImageViews come in a
     * row. Swapping two of them compiles but puts the wrong view behind a field, so keep this
     * order in step with the call in inflate.
     */
    public PersonalInformationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAudio,
            @NonNull ImageView ivBackUp, @NonNull ImageView ivCountry, @NonNull ImageView ivHi,
            @NonNull ImageView ivLevel, @NonNull ImageView ivMore, @NonNull ImageView ivMsg,
            @NonNull ImageView ivPhotoBg, @NonNull ImageView ivSex, @NonNull ImageView ivVideo,
            @NonNull LinearLayout llAge, @NonNull LinearLayout llGift, @NonNull LinearLayout llPhoto,
            @NonNull LinearLayout llRank, @NonNull LinearLayout llReport, @NonNull LinearLayout llStar,
            @NonNull LinearLayout llVideo, @NonNull ProgressBar progress, @NonNull AppCompatRatingBar ratingBar,
            @NonNull RelativeLayout rlHeader, @NonNull RelativeLayout rlInfo,
            @NonNull RalInflatProfileBinding rlNetwork, @NonNull RelativeLayout rlTop,
            @NonNull RecyclerView rvFlag, @NonNull RecyclerView rvGifts,
            @NonNull RecyclerView rvIntimacyRanking, @NonNull RecyclerView rvPhoto,
            @NonNull RecyclerView rvVideo, @NonNull NestedScrollView slContent,
            @NonNull TextView tvAgeSex, @NonNull TextView tvBlock,
            @NonNull TextView tvFollow, @NonNull TextView tvGift, @NonNull TextView tvGiftMore,
            @NonNull TextView tvGiftNum, @NonNull TextView tvGiftRight,
            @NonNull TextView tvIntimacyRanking, @NonNull TextView tvReport,
            @NonNull TextView tvUnfollow, @NonNull TextView tvUserName,
            @NonNull View viewPhotoLine, @NonNull View viewVideoLine) {
        // These are plain assignments in parameter order. The androidx @NonNull annotations are
        // not checked at runtime, so a direct caller passing null gets a binding with a null field
        // rather than an exception here.
        this.rootView = rootView;
        this.audioIcon = ivAudio;
        // Field names differ from parameter names throughout: ivMsg becomes messageIcon and
        // ivPhotoBg becomes photoBackground. Search by field name when tracing a view from the
        // layout.
        this.backUpIcon = ivBackUp;
        this.countryIcon = ivCountry;
        this.hiIcon = ivHi;
        this.levelIcon = ivLevel;
        this.moreIcon = ivMore;
        this.messageIcon = ivMsg;
        this.photoBackground = ivPhotoBg;
        this.sexIcon = ivSex;
        this.videoIcon = ivVideo;
        this.giftLayout = llGift;
        this.photoLayout = llPhoto;
        this.rankLayout = llRank;
        this.reportLayout = llReport;
        this.starLayout = llStar;
        this.videoLayout = llVideo;
        this.progressBar = progress;
        this.ratingBar = ratingBar;
        // Stores the child binding rather than the rl_network view itself, so the section's views
        // are reached through that binding.
        this.networkBinding = rlNetwork;
        this.flagList = rvFlag;
        this.giftsList = rvGifts;
        this.intimacyRankingList = rvIntimacyRanking;
        this.photoList = rvPhoto;
        this.videoList = rvVideo;
        this.contentScroll = slContent;
        this.ageSexText = tvAgeSex;
        this.blockText = tvBlock;
        this.followText = tvFollow;
        this.giftMoreText = tvGiftMore;
        this.giftNumText = tvGiftNum;
        this.reportText = tvReport;
        this.unfollowText = tvUnfollow;
        // The constructor neither inflates nor looks anything up. A binding built directly holds
        // whatever views the caller passes.
        this.userNameText = tvUserName;
    }

    /**
     * Returns the same RelativeLayout on each call. inflate does not attach it, so it has no
     * parent until the caller adds it.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Each call inflates a new tree, so two calls give two independent bindings that share no
     * views.
     */
    @NonNull
    public static PersonalInformationBinding inflate(@NonNull LayoutInflater inflater) {
        // activity_personal_information is inflated with no parent and attachToRoot false. The
        // result is the layout's own root, detached and with no LayoutParams generated from the
        // XML.
        View root = inflater.inflate(R.layout.activity_personal_information, null, false);
        // Set to each ID just before its lookup. When a lookup fails the chain stops, so at the
        // throw it holds exactly the first missing ID.
        int id;
        // Labeled block whose body is one deeply nested if chain. A successful path returns from
        // inside it, and any null falls out of every if to the throw after the block. Each lookup
        // walks the tree from root, so one inflate does one traversal per ID.
        missingId:
        {
            // Lookup order is fixed: icons, then LinearLayouts, the progress and rating bars, the
            // RelativeLayouts with the network section, the lists, the scroll view, the labels and
            // finally the two view_ IDs. This order decides which ID is reported when several are
            // absent.
            id = R.id.iv_audio;
            // The explicit casts throw ClassCastException if a view with this ID is not an
            // ImageView. That exception is not the missing-view path and does not carry the ID.
            ImageView ivAudio = (ImageView)root.findViewById(R.id.iv_audio);
            if (ivAudio != null) {
                id = R.id.iv_backUp;
                // findViewById returns the first matching view its search reaches. If iv_backUp
                // appeared twice in the tree, only one of those views would be bound.
                ImageView ivBackUp = (ImageView)root.findViewById(R.id.iv_backUp);
                if (ivBackUp != null) {
                    id = R.id.iv_country;
                    ImageView ivCountry = (ImageView)root.findViewById(R.id.iv_country);
                    if (ivCountry != null) {
                        id = R.id.iv_hi;
                        ImageView ivHi = (ImageView)root.findViewById(R.id.iv_hi);
                        if (ivHi != null) {
                            id = R.id.iv_level;
                            ImageView ivLevel = (ImageView)root.findViewById(R.id.iv_level);
                            if (ivLevel != null) {
                                id = R.id.iv_more;
                                // If iv_more is absent, the six icons before it have already been
                                // found and the message names iv_more.
                                ImageView ivMore = (ImageView)root.findViewById(R.id.iv_more);
                                if (ivMore != null) {
                                    id = R.id.iv_msg;
                                    ImageView ivMsg = (ImageView)root.findViewById(R.id.iv_msg);
                                    if (ivMsg != null) {
                                        id = R.id.iv_photoBg;
                                        ImageView ivPhotoBg = (ImageView)root.findViewById(R.id.iv_photoBg);
                                        if (ivPhotoBg != null) {
                                            id = R.id.iv_sex;
                                            ImageView ivSex = (ImageView)root.findViewById(R.id.iv_sex);
                                            if (ivSex != null) {
                                                // This ID comes from the picture library's R class,
                                                // not the app's R used by the other lookups. The
                                                // layout's view must carry that ID for the lookup to
                                                // succeed.
                                                id = com.luck.picture.lib.R.id.iv_video;
                                                ImageView ivVideo = (ImageView)root.findViewById(com.luck.picture.lib.R.id.iv_video);
                                                if (ivVideo != null) {
                                                    // If all ten icons are present and ll_age is absent,
                                                    // id is R.id.ll_age at the throw.
                                                    id = R.id.ll_age;
                                                    LinearLayout llAge = (LinearLayout)root.findViewById(R.id.ll_age);
                                                    if (llAge != null) {
                                                        id = R.id.ll_gift;
                                                        LinearLayout llGift = (LinearLayout)root.findViewById(R.id.ll_gift);
                                                        if (llGift != null) {
                                                            id = R.id.ll_photo;
                                                            LinearLayout llPhoto = (LinearLayout)root.findViewById(R.id.ll_photo);
                                                            if (llPhoto != null) {
                                                                id = R.id.ll_rank;
                                                                LinearLayout llRank = (LinearLayout)root.findViewById(R.id.ll_rank);
                                                                if (llRank != null) {
                                                                    id = R.id.ll_report;
                                                                    LinearLayout llReport = (LinearLayout)root.findViewById(R.id.ll_report);
                                                                    if (llReport != null) {
                                                                        id = R.id.ll_star;
                                                                        LinearLayout llStar = (LinearLayout)root.findViewById(R.id.ll_star);
                                                                        if (llStar != null) {
                                                                            id = R.id.ll_video;
                                                                            // ll_video is the last LinearLayout; the progress
                                                                            // and rating bars come next.
                                                                            LinearLayout llVideo = (LinearLayout)root.findViewById(R.id.ll_video);
                                                                            if (llVideo != null) {
                                                                                id = R.id.progress;
                                                                                // Looked up as ProgressBar, so a view of any
                                                                                // ProgressBar subclass also passes the cast.
                                                                                ProgressBar progress = (ProgressBar)root.findViewById(R.id.progress);
                                                                                if (progress != null) {
                                                                                    id = R.id.ratingBar;
                                                                                    // A missing ratingBar leaves id equal to
                                                                                    // R.id.ratingBar, and the message ends in
                                                                                    // id/ratingBar.
                                                                                    AppCompatRatingBar ratingBar = (AppCompatRatingBar)root.findViewById(R.id.ratingBar);
                                                                                    if (ratingBar != null) {
                                                                                        id = R.id.rl_header;
                                                                                        // rl_header, rl_info and rl_top are checked like the
                                                                                        // rest, so the layout must contain them for inflate
                                                                                        // to return.
                                                                                        RelativeLayout rlHeader = (RelativeLayout)root.findViewById(R.id.rl_header);
                                                                                        if (rlHeader != null) {
                                                                                            id = R.id.rl_info;
                                                                                            // rl_info is checked before the network section, so
                                                                                            // a missing rl_info is reported before rl_network is
                                                                                            // ever searched.
                                                                                            RelativeLayout rlInfo = (RelativeLayout)root.findViewById(R.id.rl_info);
                                                                                            if (rlInfo != null) {
                                                                                                id = R.id.rl_network;
                                                                                                // Looked up as a plain View with no cast, because it
                                                                                                // is only handed to the child binding's bind.
                                                                                                View rlNetwork = root.findViewById(R.id.rl_network);
                                                                                                if (rlNetwork != null) {
                                                                                                    // Runs before id moves on to rl_top. If bind throws,
                                                                                                    // that exception leaves inflate directly and the
                                                                                                    // later IDs are never searched.
                                                                                                    RalInflatProfileBinding bindingRlNetwork = RalInflatProfileBinding.bind(rlNetwork);
                                                                                                    // Reassigned after the child binding is built, so
                                                                                                    // from here on a missing view is reported under its
                                                                                                    // own ID rather than rl_network.
                                                                                                    id = R.id.rl_top;
                                                                                                    RelativeLayout rlTop = (RelativeLayout)root.findViewById(R.id.rl_top);
                                                                                                    if (rlTop != null) {
                                                                                                        id = R.id.rv_flag;
                                                                                                        // The five RecyclerView lookups run back to back.
                                                                                                        // The one named is the first absent ID among
                                                                                                        // rv_flag, rv_gifts, rv_intimacy_ranking, rv_photo
                                                                                                        // and rv_video.
                                                                                                        RecyclerView rvFlag = (RecyclerView)root.findViewById(R.id.rv_flag);
                                                                                                        if (rvFlag != null) {
                                                                                                            id = R.id.rv_gifts;
                                                                                                            RecyclerView rvGifts = (RecyclerView)root.findViewById(R.id.rv_gifts);
                                                                                                            if (rvGifts != null) {
                                                                                                                id = R.id.rv_intimacy_ranking;
                                                                                                                RecyclerView rvIntimacyRanking = (RecyclerView)root.findViewById(R.id.rv_intimacy_ranking);
                                                                                                                if (rvIntimacyRanking != null) {
                                                                                                                    id = R.id.rv_photo;
                                                                                                                    RecyclerView rvPhoto = (RecyclerView)root.findViewById(R.id.rv_photo);
                                                                                                                    if (rvPhoto != null) {
                                                                                                                        id = R.id.rv_video;
                                                                                                                        RecyclerView rvVideo = (RecyclerView)root.findViewById(R.id.rv_video);
                                                                                                                        if (rvVideo != null) {
                                                                                                                            id = R.id.sl_content;
                                                                                                                            // Views nested inside sl_content are still found by
                                                                                                                            // the later lookups, because each lookup searches
                                                                                                                            // the whole tree from root, not from the scroll
                                                                                                                            // view.
                                                                                                                            NestedScrollView slContent = (NestedScrollView)root.findViewById(R.id.sl_content);
                                                                                                                            if (slContent != null) {
                                                                                                                                id = R.id.tv_ageSex;
                                                                                                                                // All the TextView lookups from tv_ageSex to
                                                                                                                                // tv_userName must succeed. For example, with every
                                                                                                                                // earlier view found but tv_follow absent, the
                                                                                                                                // message names tv_follow.
                                                                                                                                TextView tvAgeSex = (TextView)root.findViewById(R.id.tv_ageSex);
                                                                                                                                if (tvAgeSex != null) {
                                                                                                                                    id = R.id.tv_block;
                                                                                                                                    TextView tvBlock = (TextView)root.findViewById(R.id.tv_block);
                                                                                                                                    if (tvBlock != null) {
                                                                                                                                        id = R.id.tv_follow;
                                                                                                                                        TextView tvFollow = (TextView)root.findViewById(R.id.tv_follow);
                                                                                                                                        if (tvFollow != null) {
                                                                                                                                            id = R.id.tv_gift;
                                                                                                                                            TextView tvGift = (TextView)root.findViewById(R.id.tv_gift);
                                                                                                                                            if (tvGift != null) {
                                                                                                                                                id = R.id.tv_gift_more;
                                                                                                                                                TextView tvGiftMore = (TextView)root.findViewById(R.id.tv_gift_more);
                                                                                                                                                if (tvGiftMore != null) {
                                                                                                                                                    id = R.id.tv_giftNum;
                                                                                                                                                    TextView tvGiftNum = (TextView)root.findViewById(R.id.tv_giftNum);
                                                                                                                                                    if (tvGiftNum != null) {
                                                                                                                                                        id = R.id.tv_giftRight;
                                                                                                                                                        TextView tvGiftRight = (TextView)root.findViewById(R.id.tv_giftRight);
                                                                                                                                                        if (tvGiftRight != null) {
                                                                                                                                                            id = R.id.tv_intimacy_ranking;
                                                                                                                                                            TextView tvIntimacyRanking = (TextView)root.findViewById(R.id.tv_intimacy_ranking);
                                                                                                                                                            if (tvIntimacyRanking != null) {
                                                                                                                                                                id = R.id.tv_report;
                                                                                                                                                                TextView tvReport = (TextView)root.findViewById(R.id.tv_report);
                                                                                                                                                                if (tvReport != null) {
                                                                                                                                                                    id = R.id.tv_unfollow;
                                                                                                                                                                    TextView tvUnfollow = (TextView)root.findViewById(R.id.tv_unfollow);
                                                                                                                                                                    if (tvUnfollow != null) {
                                                                                                                                                                        id = R.id.tv_userName;
                                                                                                                                                                        // tv_userName is the last TextView; only the two
                                                                                                                                                                        // view_ IDs remain before construction.
                                                                                                                                                                        TextView tvUserName = (TextView)root.findViewById(R.id.tv_userName);
                                                                                                                                                                        if (tvUserName != null) {
                                                                                                                                                                            id = R.id.view_photoLine;
                                                                                                                                                                            // view_photoLine and view_videoLine are fetched as
                                                                                                                                                                            // plain View, so a view of any type with these IDs
                                                                                                                                                                            // is accepted.
                                                                                                                                                                            View viewPhotoLine = root.findViewById(R.id.view_photoLine);
                                                                                                                                                                            if (viewPhotoLine != null) {
                                                                                                                                                                                id = R.id.view_videoLine;
                                                                                                                                                                                // view_videoLine is the last ID checked. If it is
                                                                                                                                                                                // the only absent view, every earlier lookup has
                                                                                                                                                                                // already run and the message names view_videoLine.
                                                                                                                                                                                View viewVideoLine = root.findViewById(R.id.view_videoLine);
                                                                                                                                                                                if (viewVideoLine != null) {
                                                                                                                                                                                    // Reached only when every lookup above returned
                                                                                                                                                                                    // non-null. The root cast throws ClassCastException
                                                                                                                                                                                    // if the layout's root is not a RelativeLayout, and
                                                                                                                                                                                    // the arguments follow the constructor's parameter
                                                                                                                                                                                    // order.
                                                                                                                                                                                    return new PersonalInformationBinding((RelativeLayout)root, ivAudio,
                                                                                                                                                                                            ivBackUp, ivCountry, ivHi, ivLevel, ivMore,
                                                                                                                                                                                            ivMsg, ivPhotoBg, ivSex, ivVideo, llAge,
                                                                                                                                                                                            llGift, llPhoto, llRank, llReport, llStar,
                                                                                                                                                                                            llVideo, progress, ratingBar, rlHeader, rlInfo,
                                                                                                                                                                                            bindingRlNetwork, rlTop, rvFlag, rvGifts,
                                                                                                                                                                                            rvIntimacyRanking, rvPhoto, rvVideo, slContent,
                                                                                                                                                                                            tvAgeSex, tvBlock, tvFollow, tvGift,
                                                                                                                                                                                            tvGiftMore, tvGiftNum, tvGiftRight,
                                                                                                                                                                                            tvIntimacyRanking, tvReport, tvUnfollow,
                                                                                                                                                                                            tvUserName, viewPhotoLine, viewVideoLine);
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only by falling out of the labeled block. getResourceName turns the ID into its
        // package:type/entry name; for example the message ends in id/tv_userName when that was
        // the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources()
                .getResourceName(id)));
    }
}
