/*
 * Shows one sticker set as a four-column grid, picked by id from CatalogLoader's cache. In buy
 * mode it also shows the set's name, cover and a button that starts payment. Callers set the id,
 * mode and adapter listener through the setters before the view is created, because onCreateView
 * reads them then. The id and mode are saved into the instance state and restored from it, so they
 * survive re-creation. Payment goes through the injected PaymentManager, with the injected
 * BillingManager as its source.
 */
package stickers;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.catalog.CatalogLoader;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.payment.PaymentService;
import app.sticker.OnIndexChangedListener;
import app.sticker.ui.StickerAdapter;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.http.message.BasicNameValuePair;
import org.apache.http.NameValuePair;

import ru.zendavex.app.R;
import ru.zendavex.data.sticker.StickerSet;

@AndroidEntryPoint
public class StickerSetFragment extends ContextInjectedFragmentB {
    /**
     * Filled by StickerSetFragmentInjector through the Hilt inject call made in onAttach; null
     * until then.
     */
    @Inject
    public PaymentManager paymentProcessor;
    @Inject
    public BillingManager paymentSource;
	public StickerAdapter stickersAdapter;

	private RecyclerView stickersList;
	private int stickerSetId;
	private OnIndexChangedListener adapterListener;
	// 1 — режим покупки набора
	private int mode = 0;

	public StickerSetFragment() {
		// Set in the constructor, so the flag is already in place before any lifecycle callback
		// reads it.
		isFullscreen = true;
	}

	/**
	 * Sends the set id and its cost as name-value pairs to the payment service, then disables
	 * interaction. While interaction is off, further taps do nothing, so one press starts at most
	 * one payment.
	 */
	private void onBuyClicked(StickerSet stickerSet, View view) {
		if (isInteractionEnabled()) {
			ArrayList<NameValuePair> nameValuePairList = new ArrayList<>();
			// Uses the stickerSetId field, not the set object's own id; both come from the same
			// lookup key.
			nameValuePairList.add(new BasicNameValuePair("id", String.valueOf(stickerSetId)));
			int stickerCost = stickerSet.cost;
			nameValuePairList.add(new BasicNameValuePair("sticker_cost", String.valueOf(stickerCost)));
			paymentProcessor.startPaymentWithList(paymentSource, PaymentService.PAYMENT_SERVICE_STICKS, nameValuePairList);
			setInteractionEnabled(false);
		}
	}

	@Override
	public void releaseResources() {
    if (stickersAdapter != null) {
			stickersAdapter.clearData();
    }
		adapterListener = null;
	}

	@Override
	public String getTitle() {
		// Only buy mode (mode 1) has a title; the plain sticker grid returns null.
		if (getActivity() != null && mode == 1) {
			return getString(R.string.str_sticker_set_list_buy_title);
		}
		return null;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// After a configuration change the grid becomes a two-column staggered layout instead of
		// the four-column grid from onCreateView. The stickersList check skips this after
		// onDestroyView.
		if (getActivity() != null && newConfig != null && stickersList != null) {          
			stickersList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_stickers, null);

		// Restores only when the id key exists; otherwise the values given through the setters are
		// kept.
		if (savedInstanceState != null && savedInstanceState.containsKey("sticker_set_id")) {
			stickerSetId = savedInstanceState.getInt("sticker_set_id", 1);
			mode = savedInstanceState.getInt("mode", 0);
		}

		// Returns null for an unknown id; the grid is then left empty and only the buy container's
		// visibility is set.
		StickerSet stickerSet = (StickerSet) CatalogLoader.stickerSetsById.get(stickerSetId);
		stickersList = rootView.findViewById(R.id.stickers_list);

		stickersList.setLayoutManager(new GridLayoutManager(context, 4));
		if (stickerSet != null) {
			// The adapter gets a fresh list copied from the set's map values, so stickers appear
			// in the map's iteration order.
			stickersAdapter = new StickerAdapter(new ArrayList<>(stickerSet.stickerSetMap.values()), mode, adapterListener, imageLoader);
			stickersList.setAdapter(stickersAdapter);
			stickersList.setItemAnimator(null);

			if (mode == 1) {
				TextView tv = rootView.findViewById(R.id.sticker_set_name);
				tv.setText(stickerSet.stickerSetName);

				ImageView coverView = rootView.findViewById(R.id.sticker_set_cover);
				imageLoader.loadImage(stickerSet.getStickerSetImageURL(), coverView, R.drawable.no_photo, true, 300, null, null, 5);
		
				Button buySticker = rootView.findViewById(R.id.buy_sticker_set);
				// A set with cost 0 or less gets the earn-premium label instead of the buy label.
				buySticker.setText(stickerSet.cost > 0 ? R.string.str_sticker_set_list_buy : R.string.str_earn_premium_for_free);
				buySticker.setOnClickListener(view -> onBuyClicked(stickerSet, view));
			} else {
				// Outside buy mode the header is hidden, so the root padding is removed.
				rootView.findViewById(R.id.stickers_root).setPadding(0, 0, 0, 0);
			}
		}
		rootView.findViewById(R.id.buy_sticker_container).setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Cleared so that onConfigurationChanged does not touch a RecyclerView whose view has been
		// destroyed.
		stickersList = null;
		super.onDestroyView();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putInt("sticker_set_id", stickerSetId);
		outState.putInt("mode", mode);
	}

	/**
	 * Read only in onCreateView, so calling this afterwards has no effect on the adapter that
	 * already exists.
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setAdapterListener(OnIndexChangedListener listener) {
		adapterListener = listener;
	}

	public void setStickerSetId(int id) {
		stickerSetId = id;
	}
}
