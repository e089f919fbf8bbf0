package app.chatlist;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.chat.MessagesFragment2;

/** The four contact tabs: all, VIP, favourites and blocked, each a MessagesFragment2 of its list type. */
public class ChatTabsAdapter extends FragmentStateAdapter {
    private static final int[] TYPES = {0, 6, 3, 10};

    public ChatTabsAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public Fragment createFragment(int position) {
        MessagesFragment2 fragment = new MessagesFragment2();
        fragment.setType(TYPES[position]);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return TYPES.length;
    }
}
