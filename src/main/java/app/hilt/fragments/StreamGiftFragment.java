/*
 * Shows the gift catalog as a horizontal list and turns a tapped gift into a paid donation
 * request. onCreateView builds the list from a copy of CatalogLoader.gifts through the injected
 * giftAdapterFactory, with this fragment as click listener. onGiftSelected locks interaction,
 * sends a paysource notice, registers a PaymentCallback and calls requestPayment. The callback
 * unlocks interaction and then either reports the sent gift to giftListener or starts the payment
 * flow with the same id, cost and translation.
 */
package app.hilt.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dagger.hilt.android.AndroidEntryPoint;

import analytics.PaywallSource;
import ru.zendavex.app.R;
import app.api.ServerApi;
import app.catalog.CatalogLoader;
import app.model.PhotoKey;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.payment.PaymentService;
import app.push.KeyboardUtils;
import app.ui.streamers.GiftsAdapter;
import app.gift.GiftListener;
import app.payment.callback.PaymentCallback;
import factories.ListOptionsFactory;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

@AndroidEntryPoint
public class StreamGiftFragment extends GiftHiltBase implements GiftsAdapter.GiftClickListener {
  private static final String STATE_LIST = "mode";

  /**
   * Nothing here changes it from 0; it is only written to the saved state under STATE_LIST.
   */
  private int mode = 0;

  public ServerApi serverApi;

  public GiftListener giftListener;

  public String translation;

  BillingManager paymentSource;

  PaymentManager paymentService;

  ListOptionsFactory giftAdapterFactory;

  private GiftsAdapter adapter;

  public StreamGiftFragment() {
      isFullscreen = true;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      super.onCreateView(inflater, container, savedInstanceState);
      // Inflated with a null parent, so the root view's layout_ attributes are not applied.
      rootView = inflater.inflate(R.layout.fragment_stream_gift, null);
      if (savedInstanceState != null) {
          savedInstanceState.containsKey(STATE_LIST);
      }
      RecyclerView list = (RecyclerView) rootView.findViewById(R.id.stream_gift_list_pager);
      // The gift values are copied into a new list, so later changes to CatalogLoader.gifts do not
      // reach this adapter, and the order follows the map's iteration.
      adapter = giftAdapterFactory.create(new ArrayList<>(CatalogLoader.gifts.values()), this);
      list.setAdapter(adapter);
      list.setItemAnimator(null);
      list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
      return rootView;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putInt(STATE_LIST, mode);
  }

  @Override
  public void onGiftSelected(PhotoKey gift) {
      // With no giftListener set, a tap does nothing at all, not even hiding the keyboard.
      if (giftListener != null) {
          KeyboardUtils.hideKeyboard(getActivity(), 0);
          if (isInteractionEnabled()) {
              // Turned off until the request answers, so further taps skip the payment block.
              setInteractionEnabled(false);
              serverApi.sendPaysourceNotify(PaywallSource.PURSE_TRY_SEND_STREAM_GIFT);
              final long giftId = gift.photoId;
              // For example, photoId 42 and width 150 give the pairs id "42" and donate_cost
              // "150". A null translation is sent as the text "null" by String.valueOf.
              final long giftCost = gift.width;
              // Отправляем подарок и обрабатываем результат
              final String TRANSLATION = translation;
              final ArrayList<BasicNameValuePair> params1 = new ArrayList<BasicNameValuePair>();
              params1.add(new BasicNameValuePair("id", String.valueOf(giftId)));
              params1.add(new BasicNameValuePair("donate_cost", String.valueOf(giftCost)));
              params1.add(new BasicNameValuePair("translation", String.valueOf(TRANSLATION)));
              paymentService.setCallback(new PaymentCallback() {
                  @Override
                  public void onSuccess() {
                      setInteractionEnabled(true);
                      giftListener.onGiftSent(gift, true);
                  }

                  @Override
                  public void onPaymentRequired() {
                      setInteractionEnabled(true);
                      ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
                      params.add(new BasicNameValuePair("id", String.valueOf(giftId)));
                      params.add(new BasicNameValuePair("donate_cost", String.valueOf(giftCost)));
                      // This reads the translation field at callback time rather than the
                      // TRANSLATION copy taken at tap time, so a change in between sends a
                      // different value here.
                      params.add(new BasicNameValuePair("translation", String.valueOf(translation)));
                      paymentService.startPaymentWithList(paymentSource, PaymentService.PAYMENT_SERVICE_DONATE, new ArrayList(params));
                  }
              });

              paymentService.requestPayment(paymentSource, PaymentService.PAYMENT_SERVICE_DONATE, new ArrayList(params1), null);
          }
      }
  }

    @Override
    public void releaseResources() {

    }

    @Override
    public String getTitle() {
        return null;
    }
}
