/*
 * Builds the side-drawer menu from two parallel string resources, one of titles and one of tags,
 * and drops entries according to remote-config flags. It inflates one row view per entry up front,
 * and getView hands back those same views. The first character of each tag decides a row's icon,
 * which badge view is kept in a field, and which screen a tap opens. updateBadges writes counts
 * into the kept badges, and clearMenu drops the lists and badges. The injected fields must be set
 * before initMenu, and initMenu must run before the list asks for rows.
 */
package app.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import javax.inject.Inject;

import analytics.AnalyticsTracker;

import app.account.ui.EditProfileFragment;
import app.api.ServerApi;
import app.base.fragment.BaseFragment;
import app.catalog.AppPreferences;
import app.catalog.RemoteConfigManager;
import app.event.BackStackNavigator;
import app.event.DrawerHelper;
import app.event.ScreenTag;
import app.fragment.TrendsFragment;
import app.lanravo.ui.LanraVoFragment;
import app.solvedex.LanraVoAgreementPopup;
import app.hilt.fragments.VideoStreamingTabsFragment;
import app.inject.ViewsTabsFragment;
import app.util.ScreenFactory;

import stats.CounterStats;

import ru.zendavex.app.R;
import ru.zendavex.data.user.User;
import ru.zendavex.ui.activity.UserHomeActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class DrawerAdapter extends BaseAdapter implements ListView.OnItemClickListener {

	@Inject public ScreenFactory screenFactory;
	@Inject public ServerApi api;
	@Inject public AnalyticsTracker analytics;
	@Inject public RemoteConfigManager remoteConfig;
	@Inject public LanraVoAgreementPopup agreementPopup;
	@Inject public BackStackNavigator navigator;
	@Inject AppPreferences preferences;

	/**
	 * The three lists stay parallel: index i in each describes the same row. menuTags holds
	 * Character values, one per tag.
	 */
	protected ArrayList menuTags;
	protected ArrayList menuItems;
	protected ArrayList menuViews;
	
	/**
	 * These badge views are captured by initMenu from the rows tagged '2', '3' and '4'. They are
	 * null before initMenu, after clearMenu, or when no row carries that tag; if two rows share a
	 * tag, the later row's badge is kept.
	 */
	public TextView anonChatBadge;
	public TextView viewsBadge;
	public TextView likesBadge;

	/**
	 * Starts at construction time, so onItemClick drops taps within 350 ms of creating the
	 * adapter.
	 */
	private long lastItemClick = System.currentTimeMillis();
	public Context context;

	
	
	public DrawerAdapter(Context context) {
		this.context = context;
	}	
    
    public String getItem(int position) {
    	return (String) menuItems.get(position);
    }
    public void initMenu(ListView menuList) {
    	
    	// Загружаем пункты меню из массива drawer_items_new.
        menuItems = new ArrayList(Arrays.asList(context.getResources().getStringArray(R.array.drawer_items_new)));
        ArrayList tagDrawerList = new ArrayList(Arrays.asList(context.getResources().getStringArray(R.array.drawer_items_tag_array)));
        // Both lists get identical removals so titles and tags stay aligned.
        if (!remoteConfig.isLanraVoEnabled()) {
            menuItems.remove(2);
            tagDrawerList.remove(2);
        }
	    if (remoteConfig.isMyOwnProfileAllowed()) {
		    menuItems.remove(menuItems.size() - 1);
		    tagDrawerList.remove(tagDrawerList.size() - 1);
	    }
	    if (remoteConfig.isNewSympathySectionEnabled()) {
		    // Either branch removes the entry that was originally second to last. Example with 7
		    // entries: if the own-profile flag already removed index 6, size is 6 and index 5
		    // goes; otherwise index 7 - 2 = 5 goes.
		    menuItems.remove(menuItems.size() - (remoteConfig.isMyOwnProfileAllowed() ? 1 : 2));
		    tagDrawerList.remove(tagDrawerList.size() - (remoteConfig.isMyOwnProfileAllowed() ? 1 : 2));
	    }
	    // Первый символ тега задаёт тип соответствующего пункта menuItems
        
        
        String menuTag[] = new String[tagDrawerList.size()];
        tagDrawerList.toArray(menuTag);
        
        menuTags = new ArrayList(menuTag.length);
        for (int i = 0; i < menuTag.length; i++) {
            // charAt(0) throws on an empty tag string. The char is boxed to Character here and
            // unboxed by the switches in initMenu and onItemClick.
            menuTags.add(i, menuTag[i].charAt(0));
        }
                
        // Формируем и заполняем view нашего меню.
        menuViews = new ArrayList(menuItems.size());
        LayoutInflater inflater = LayoutInflater.from(context);
    
        for (int i = 0; i < menuItems.size(); i++) {
        	
        	View rootView = inflater.inflate(R.layout.view_drawer_item_new, menuList, false);
        	menuViews.add(i, rootView);
        	
        	TextView title = (TextView) rootView.findViewById(R.id.drawer_item_name);
        	ImageView icon = (ImageView) rootView.findViewById(R.id.drawer_item_icon);
        	TextView badge = (TextView) rootView.findViewById(R.id.drawer_item_badge);
        	
        	title.setText((String)menuItems.get(i));
            badge.setVisibility(View.INVISIBLE);
        	// A tag outside '0' to '5' leaves the row with no icon and no captured badge.
        	switch ((char) menuTags.get(i)) {
	    	case '0': //трендовые
	    		icon.setImageResource(R.drawable.menu_up_new);
	    		break;
        	case '1': //трансляции
        		icon.setImageResource(R.drawable.menu_streams_new);
                // The row keeps its place in the adapter, so it is collapsed instead of removed:
                // hidden with GONE, with its container and badge heights set to zero.
                if (!remoteConfig.isWowsaVideoStreamingEnabled()){
                    rootView.setVisibility(View.GONE);
                    rootView.findViewById(R.id.drawer_item_container).getLayoutParams().height = 0;
                    badge.getLayoutParams().height = 0;
                }
        		break;
        	case '2': //анонимные общения
        		anonChatBadge = badge;
	    		icon.setImageResource(R.drawable.menu_anonymous_chat_new);
    			break;
        	case '3': //посетители
        		viewsBadge = badge;
	    		icon.setImageResource(R.drawable.menu_views_new);
	    		break;
        	case '4': //иммпатии
        		likesBadge = badge;
	    		icon.setImageResource(R.drawable.menu_sympathy_new);
	    		break;
        	case '5': //настройки
	    		icon.setImageResource(R.drawable.menu_settings_new);
	    		break;
	    	}

        	// Highlights the row on ACTION_DOWN without consuming it, and restores the normal
        	// color on ACTION_UP, consuming that event. Any other action, such as a cancel, leaves
        	// the color unchanged until getView resets it.
        	rootView.setOnTouchListener((view, event) -> {
				switch (event.getAction()) {
					case (MotionEvent.ACTION_DOWN) :
						view.setBackgroundColor(view.getContext().getResources().getColor(R.color.side_drawer_selected_item_new));
						return false;
					case (MotionEvent.ACTION_UP) :
						view.setBackgroundColor(view.getContext().getResources().getColor(R.color.side_drawer_background_new));
						return true;
				}
				return false;
			});
        	
        }       
    }
    
    /**
     * menuItems is only emptied, so getCount returns 0 afterwards, while menuTags and menuViews
     * become null. initMenu rebuilds all three.
     */
    public void clearMenu() {
		if (menuItems != null) {
			menuItems.clear();
		}
		if (menuTags != null) {
			menuTags.clear();
			menuTags = null;
		}
		if (menuViews != null) {
			menuViews.clear();
			menuViews = null;
		}
        anonChatBadge = null;
		viewsBadge = null;
		likesBadge = null;
	}
    public void openSection(BaseFragment screenFragment, ScreenTag screenTag) {
		navigator.showFragment(screenFragment, screenTag);
		DrawerHelper.setDrawerOpen(false);
	}

	public void updateBadges(int notifyServerChatCount, int notifyServerAnonCount, int notifyServerViewCount, int notifyServerLikeCount, CounterStats counterStats) {

    	// Nothing changes, and the list is not refreshed, unless badges are enabled and the views
    	// and likes badges exist. anonChatBadge is required only when isLanraVoEnabled is true.
    	if (remoteConfig.isSideMenuBadgesEnabled() && viewsBadge != null && likesBadge != null && (!remoteConfig.isLanraVoEnabled() || anonChatBadge != null)) {
    		if (anonChatBadge != null) {
    			// A count of zero or below clears the text and hides the badge; the same rule
    			// applies to all three badges.
    			if (notifyServerAnonCount > 0) {
            		anonChatBadge.setText(String.valueOf(notifyServerAnonCount));
            		anonChatBadge.setVisibility(View.VISIBLE);
    			} else {
            		anonChatBadge.setText("");
            		anonChatBadge.setVisibility(View.INVISIBLE);
    			}
    		}
    		if (notifyServerViewCount > 0) {
        		viewsBadge.setText(String.valueOf(notifyServerViewCount));
        		viewsBadge.setVisibility(View.VISIBLE);
    		} else {
        		viewsBadge.setText("");
        		viewsBadge.setVisibility(View.INVISIBLE);
    		}
            User user = api.getCurrentUser();
    		// The likes count is raised to the largest of the server count, user.likedMeCount and
    		// counterStats.likeMeCount, only when isStar is false, stats are present and both
    		// flags match. Example: server 2, likedMeCount 5, likeMeCount 3 gives 5.
    		if (!user.isStar && counterStats != null
                    && !remoteConfig.isNewSympathySectionEnabled()
                    && remoteConfig.isLikesInDatingEnabled()
                ) {
                notifyServerLikeCount = Math.max(notifyServerLikeCount, Math.max(user.likedMeCount, counterStats.likeMeCount));
    		}
    		if (notifyServerLikeCount > 0) {
        		likesBadge.setText(String.valueOf(notifyServerLikeCount));
        		likesBadge.setVisibility(View.VISIBLE);
    		} else {
        		likesBadge.setText("");
        		likesBadge.setVisibility(View.INVISIBLE);
    		}
    		notifyDataSetChanged();
    	
    	}

    }
    

	@Override
	public int getCount() {
		// Throws until initMenu has run, since menuItems starts null.
		return menuItems.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {	 
	    // convertView is ignored because every row was built in initMenu. The background reset
	    // clears any highlight left by the touch listener.
	    View result = (View) menuViews.get(position);  
	    result.setBackgroundColor(result.getContext().getResources().getColor(R.color.side_drawer_background_new));
	    return result;
	}

	/**
	 * Static, so one value is shared by every adapter. onItemClick only reads it, ignoring taps
	 * until 1000 ms have passed since it.
	 */
	public static long lastMenuClick; 
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// A tap inside that 1000 ms window, or with no UserHomeActivity instance, only closes the
		// drawer.
		if (System.currentTimeMillis() >= lastMenuClick + 1000L && UserHomeActivity.getInstance() != null) {

	 	 	// Per-adapter throttle: a tap less than 350 ms after the last accepted one is dropped,
	 	 	// and the drawer is left open. Example: accepted at t=1000, a tap at 1300 is dropped,
	 	 	// one at 1350 is accepted.
	 	 	if (System.currentTimeMillis() < lastItemClick + 350L) {
	    		return;
	    	} else {
	    		lastItemClick = System.currentTimeMillis(); 
	    	}
		    
	    	// Stays empty for an unknown tag, which is still logged as the section.
	    	String action = "";
	    	
		    switch ((char)menuTags.get(position)) {
			case '0': //трендовые
				openSection(new TrendsFragment(), ScreenTag.TRENDING_TAG);
				action = "in_trend";
				break;
			case '1': //видео
                openSection(new VideoStreamingTabsFragment(), ScreenTag.VIDEO_STREAMING_LIST_TAG);
                action = "translations";
		    	break;
			case '2': //чат рядом
				// The popup is offered when no agreement is stored for the current login, but the
				// section opens either way.
				if (!preferences.hasAnonymousChatAgreement(api.getCurrentUser().login)) {
                    agreementPopup.showAgreementIfNeeded(UserHomeActivity.getInstance().foregroundTracker);
                }
			    openSection(new LanraVoFragment(), ScreenTag.GEO_CHAT_NEAR_TAG);
                action = "anonym_chats";
			    break;
			case '3': //посетители
				openSection(new ViewsTabsFragment(), ScreenTag.VIEWS_TAG);
                analytics.logEvent("scr_view_today");
	        	action = "views";
		    	break;
			case '4': //иммпатии
				openSection(screenFactory.createSympathyScreen("menu"), ScreenTag.SYMP_TAG);
                action = "likes";
	        	break;
			case '5': //настройки
                openSection(new EditProfileFragment(), ScreenTag.PROFILE_SETTINGS_TAG);
                analytics.logEvent("scr_settings");
	        	action = "settings";
		    	break;
		    }

	    	// Every accepted tap logs two events, the second without parameters.
	    	Bundle params = new Bundle();
	    	params.putString("section", action);
	    	analytics.logEventAll("click_on_menu", params);

	    	analytics.logEvent("click_on_section_add_menu");
		} else {
            DrawerHelper.setDrawerOpen(false);
        }


	}
}
