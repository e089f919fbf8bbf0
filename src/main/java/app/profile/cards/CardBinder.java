/*
 * Binds one user card layout. It fills three tag rows, loads a main and a second photo, builds a
 * grid of further photos, routes taps to the UserActionListener, and keeps a scroll indicator in
 * step with the card's scroll view. bind reads all four injected fields, so they must be set
 * before it runs. It stores the binding last, and setInterceptTouch acts on that stored binding.
 * The constructor and setupPhotoGrid both write the static PhotoItem.itemWidth, so every photo
 * item uses whichever of these calls ran most recently.
 */
package app.profile.cards;

import android.text.TextUtils;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ServerApi;
import app.binding.UserCardBinding;
import app.catalog.RemoteConfigManager;
import app.event.ProfileTagsBuilder;
import app.profile.photos.MorePhotosAdapter;
import app.profile.photos.PhotoItem;
import app.push.DisplayUtil;
import app.touch.TouchHandler;
import app.user.callbacks.UserActionListener;

import ru.zendavex.backend.image.ImageLoaderHelper;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.data.user.photo.Photo;

import java.util.ArrayList;

import javax.inject.Inject;

public class CardBinder {

    @Inject
    public ImageLoaderHelper imageLoader;

    @Inject
    public ProfileTagsBuilder profileTagsBuilder;

    @Inject
    public ServerApi repository;

    @Inject
    public RemoteConfigManager remoteConfigManager;

    /**
     * Holds ownLike from the latest bind and is handed to the binding as its counter, so later
     * changes reach the layout.
     */
    public ObservableInt ownLikeState = new ObservableInt();
    private UserActionListener listener;
    public UserCardBinding binding;
    private int photoWidth;
    /**
     * Argument passed to getSortedPhotoList when the grid is filled and sized; bind sets it to 2
     * when two photos are shown above the grid, else 1.
     */
    private int gridStartSize = 2;


    public CardBinder(UserActionListener listener) {
        this.listener = listener;
        // Half the screen width after subtracting 24dp, 24dp and 8dp; a 1080 px screen where 24dp
        // is 72 px and 8dp is 24 px gives (1080 - 72 - 72 - 24) / 2 = 456.
        int dpWidth = (DisplayUtil.displayMetrics.widthPixels
                - DisplayUtil.dpToPx(24)
                - DisplayUtil.dpToPx(24)
                - DisplayUtil.dpToPx(8)) / 2;
        this.photoWidth = dpWidth;
        PhotoItem.itemWidth = dpWidth;
    }

    public void bind(UserCardBinding b, OtherUser user, TouchHandler flingView, int height) {
        ownLikeState.set(user.ownLike);
        b.setUser(user);
        b.setCounter(ownLikeState);
        b.cardsScroll.setFlingView(flingView);
        // Each builder's views are appended to their row and the count goes to the binding:
        // shared-interest tags to index, profile tags to offset, sport tags to position.
        ArrayList<View> tagsView = profileTagsBuilder.buildSharedInterestTags(b.cardsScroll.getContext(), user, repository.getCurrentUser());
        for (View view : tagsView) {
            b.interestsLayout.addView(view);
        }
        b.setIndex(tagsView.size());
        ArrayList<View> mainFilters = profileTagsBuilder.buildProfileTags(b.cardsScroll.getContext(), user, repository.getCurrentUser());
        for (View view : mainFilters) {
            b.filtersLayout.addView(view);
        }
        b.setOffset(mainFilters.size());
        ArrayList<View> tags = profileTagsBuilder.buildSportTags(b.cardsScroll.getContext(), user, repository.getCurrentUser());
        for (View view : tags) {
            b.tagsLayout.addView(view);
        }
        b.setPosition(tags.size());
        // The avatar is sized to screen width less 24dp by the given card height less 24dp, and
        // the same pair is passed to the image loader.
        int realWidth = DisplayUtil.displayMetrics.widthPixels - DisplayUtil.dpToPx(24);
        int realHeight = height - DisplayUtil.dpToPx(24);
        b.avatarImage.getLayoutParams().width = realWidth;
        b.avatarImage.getLayoutParams().height = realHeight;

        // Sport tags do not count here; only shared-interest tags, profile tags or non-empty
        // getSelfWr text allow the second photo.
        boolean hasInterests = !tagsView.isEmpty() || !mainFilters.isEmpty() || !TextUtils.isEmpty(user.getSelfWr());
        boolean hasPhoto = !user.getSortedPhotoList(1).isEmpty();
        boolean hasPhotos = hasInterests && hasPhoto;

        ArrayList<Photo> bigPhotos = (ArrayList<Photo>) user.getSortedPhotoList(0);

        // Uses the first entry of list 0 if there is one, otherwise the user's big avatar.
        String url = !bigPhotos.isEmpty() ? bigPhotos.get(0).getPhoto().getImage640x480() : user.getBigAvatar();
        imageLoader.loadImageWithResId(url, b.avatarImage, 0, true, 0, null, null, 3, realWidth, realHeight);
        if (hasPhotos)
            imageLoader.loadImage(user.getSortedPhotoList(1).get(0).getPhoto().getImage640x480(), b.closeImage, 0, true, 0, null, null, 3);

        b.recyclerView.setNestedScrollingEnabled(false);
        b.cardsScroll.setNestedScrollingEnabled(false);

        // The avatar opens the first big photo's id and the second image opens the second's;
        // either falls back to id 0 when the list is too short.
        b.avatarImage.setOnClickListener((v)->{
            if (listener != null) {
                listener.onUserFolderChanged(user, bigPhotos.size() > 0 ? bigPhotos.get(0).getPhoto().id : 0);
            }
        });
        b.closeImage.setOnClickListener((v)->{
            if (listener != null) {
                listener.onUserFolderChanged(user, bigPhotos.size() > 1 ? bigPhotos.get(1).getPhoto().id : 0);
            }
        });


        // The grid is built only when more photos remain: list 2 is checked when two photos are
        // shown above, list 1 otherwise.
        if ((hasPhotos && user.getSortedPhotoList(2).size() > 0) || (!hasPhotos && user.getSortedPhotoList(1).size() > 0)) {
            MorePhotosAdapter adapter = new MorePhotosAdapter();
            b.recyclerView.setAdapter(adapter);
            adapter.setUp(user, listener);
            int startSize = (hasPhotos) ? 2 : 1;
            // Set before setupPhotoGrid, which reads it to choose the column count.
            gridStartSize = startSize;
            ArrayList<PhotoItem> photoItems = PhotoItem.wrapPhotos(new ArrayList<>(user.getSortedPhotoList(startSize)), adapter);
            adapter.setItems(photoItems);
            setupPhotoGrid(b.recyclerView, user);
        }

        b.nextButton.setOnClickListener((v)->{
            if (listener != null) {
                listener.onUserDeleted(user);
            }
        });
        b.addButton.setOnClickListener((v)->{
            if (listener != null) {
                listener.onUserHidden(user);
            }
        });

        // The icon shows only when the new sympathy section is off and likes in dating are on, and
        // its tap is wired only in that case.
        boolean isNewPromoEnabled = !remoteConfigManager.isNewSympathySectionEnabled() && remoteConfigManager.isLikesInDatingEnabled();
        b.verifiedIcon.setVisibility(isNewPromoEnabled ? View.VISIBLE : View.GONE);
        if (isNewPromoEnabled)
            b.verifiedIcon.setOnClickListener((v)->{
                if (listener != null) {
                    listener.onUserUpdated(user);
                }
            });

        b.executePendingBindings();
        b.cardsScroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            syncScrollProgress(b.cardsScroll, b.rootLayout, b.divider);
            // Alpha falls linearly with scroll: a 1000 px content layout scrolled by 250 px gives
            // 0.75, and it is clamped to 0 once scrollY reaches the content height.
            float alpha = ((float) (b.contentLayout.getHeight() - scrollY)) / ((float) (b.contentLayout.getHeight()));
            b.contentLayout.setAlpha((alpha > 0) ? alpha : 0);
            flingView.onViewAttached(b.getRoot());
        });
        // The indicator track is a third of realWidth tall and is pushed down by the same amount,
        // e.g. 336 px for a realWidth of 1008.
        b.rootLayout.getLayoutParams().height = realWidth / 3;
        b.rootLayout.setTranslationY(realWidth / 3);
        flingView.onViewAttached(b.getRoot());
        syncScrollProgress(b.cardsScroll, b.rootLayout, b.divider);
        flingView.onViewAttached(b.getRoot());
        // Kept for setInterceptTouch, which does nothing until the first bind has finished.
        this.binding = b;

        if (remoteConfigManager.isNewYearPromoEnabled()) {
            b.backImage.setVisibility(View.VISIBLE);
        }

        b.loadingBar.setVisibility(user.profileDataIsLoaded ? View.GONE : View.VISIBLE);
    }

    /**
     * Uses two columns when the shown photo list has more than one photo, each half of the width
     * less 24dp; otherwise one full-width column. This overwrites the static item width set in the
     * constructor.
     */
    private void setupPhotoGrid(RecyclerView recyclerView, OtherUser user) {
        GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), user.getSortedPhotoList(gridStartSize).size() > 1 ? 2
                : 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // A 1080 px screen where 24dp is 72 px gives 504 px per item in two columns or 1008 px in
        // one.
        photoWidth = (user.getSortedPhotoList(gridStartSize).size() > 1) ? ((DisplayUtil.displayMetrics.widthPixels - DisplayUtil.dpToPx(24)) / 2) : (DisplayUtil.displayMetrics.widthPixels - DisplayUtil.dpToPx(24));
        PhotoItem.itemWidth = photoWidth;
    }

    // Sizes and moves the scroll indicator to match the scroll view's visible part and offset.
    private void syncScrollProgress(NestedScrollView scroll, View root, View target) {
        int outerHeight = scroll.computeVerticalScrollRange();
        int innerHeight = scroll.computeVerticalScrollExtent();
        int scrollY = scroll.computeVerticalScrollOffset();
        int maxHeight = root.getHeight();
        // The indicator's share of the track equals the visible share of the content: range 3000,
        // extent 1000 and a 300 px track give 100 px, and an offset of 600 gives targetY 60.
        int targetHeight = (int) (Math.ceil(innerHeight * (float) maxHeight / outerHeight));
        target.getLayoutParams().height = targetHeight;
        int targetY = (int) (scrollY * (float) maxHeight / outerHeight);
        target.setTranslationY(targetY);
        target.requestLayout();
        // When the indicator would fill the whole track, all content fits and the track is hidden.
        root.setVisibility(targetHeight < maxHeight ? View.VISIBLE : View.INVISIBLE);

        if (listener != null) {
            // Progress is the percentage of free track travelled, using integer division: 60 * 100
            // / (300 - 100) = 30. It is skipped when no free track remains, which avoids dividing
            // by zero.
            int scrollLimit = maxHeight - targetHeight;
            if (scrollLimit != 0) {
                listener.onScrollProgress(targetY * 100 / scrollLimit);
            }
        }
    }

    /**
     * Sets the interceptTouch flag on the scroll view of the most recently bound card.
     */
    public void setInterceptTouch(boolean b) {
        if (binding != null && binding.cardsScroll != null) {
            binding.cardsScroll.interceptTouch = b;
        }
    }
}
