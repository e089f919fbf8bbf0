/*
 * Supplies a card view for each user in a list. getView takes a binder from the ResultMapper,
 * inflates a fresh card layout, binds it with the shared fling handler and card height, and
 * records the binder under the user's uid so getBinderAt can reach it. removeUser and clear
 * install new collections instead of editing the old ones, then notify observers. A position past
 * the end yields a grey placeholder and a Crashlytics report instead of a card.
 */
package app.profile.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.api.ServerApi;
import app.binding.UserCardBinding;
import app.touch.TouchHandler;
import app.user.callbacks.UserActionListener;

import mapping.ResultMapper;

import ru.zendavex.app.R;
import ru.zendavex.data.user.AbstractUser;
import ru.zendavex.data.user.OtherUser;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

public class CardsAdapter extends BaseAdapter {

    @Inject
    public ServerApi repository;

    private ArrayList<OtherUser> users = new ArrayList<>();
    /**
     * Latest binder per user uid; binding the same user again replaces the entry.
     */
    private HashMap<Long, CardBinder> bindersByUserId = new HashMap<>();
    private TouchHandler flingView;
    private UserActionListener cardListener;
    private ResultMapper adapterListener;
    private int cardSize;



    /**
     * The passed list is kept by reference, not copied.
     */
    public CardsAdapter(ArrayList<OtherUser> items, TouchHandler flingView, int cardSize, UserActionListener cardListener, ResultMapper itemClickListener) {
        this.adapterListener = itemClickListener;
        this.cardSize = cardSize;
        this.cardListener = cardListener;
        this.flingView = flingView;
        setUsers(items);
    }

    public void clear() {
        bindersByUserId = new HashMap<>();
        users = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Null when the position is past the end or the user there has not been rendered yet.
     */
    public CardBinder getBinderAt(int p) {
        AbstractUser user = getItem(p);
        if (user == null) {
            return null;
        }
        return bindersByUserId.get(user.uid);
    }

    @Override
    public OtherUser getItem(int position) {
        if (position < users.size()) {
            return users.get(position);
        }
        return null;
    }

    /**
     * Copies first so anyone holding the old list or map sees no change; list removal drops the
     * first element equal to the user.
     */
    public void removeUser(OtherUser user) {
        ArrayList<OtherUser> newUsers = new ArrayList<>(users);
        HashMap<Long, CardBinder> newBinders = new HashMap<>(bindersByUserId);
        newBinders.remove(user.uid);
        newUsers.remove(user);
        users = newUsers;
        bindersByUserId = newBinders;
        notifyDataSetChanged();
    }

    public void setUsers(ArrayList<OtherUser> items) {
        users = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift after a removal.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OtherUser user = getItem(position);
        if (user == null) {
            View v = new View(parent.getContext());
            v.setBackgroundColor(0xFFEEEEEE);
            v.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            FirebaseCrashlytics.getInstance().log("total:" + getCount() + " pos:" + position);
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Empty fling view"));
            return v;
        }
        // convertView is ignored; each call takes a binder from the mapper and inflates a new
        // layout.
        CardBinder binder = adapterListener.transform(cardListener);
        UserCardBinding b = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.view_card_item, parent, false);
        binder.bind(b, user, flingView, cardSize);
        bindersByUserId.put(user.uid, binder);
        return b.getRoot();
    }
}
