/*
 * Another user as seen by the current user, persisted in the other_user table. Its annotated
 * fields are copied by OtherUser$$ActiveAndroidModelFiller, and its unannotated or transient
 * fields live only in memory. updateUserData first lets AbstractUser parse the shared fields, then
 * fills this class's fields from a server JSON object, deriving flags such as favourite, blocked,
 * VIP and the fake-user type. saveUser stores this row with save() before calling the parent's
 * saveUser.
 */
package ru.zendavex.data.user;

import androidx.annotation.Keep;

import com.activeandroid.sebbia.annotation.Column;
import com.activeandroid.sebbia.annotation.Table;

import app.api2.OperationResult;

import org.json.JSONObject;

import ru.zendavex.app.R;

@Table(id = "_id", name = "other_user")
@Keep
public class OtherUser extends AbstractUser implements Comparable<OtherUser> {
	/**
	 * updateUserData derives isFavourite and isBlocked from folderID using these values, and uses
	 * FOLDER_ID_VIP only as the fallback for isVipChat.
	 */
	public static final int FOLDER_ID_NORMAL = 1;
	public static final int FOLDER_ID_FAVORITE = 2;
	public static final int FOLDER_ID_BLOCKED = 3;
	public static final int FOLDER_ID_DELETED = 4;
	public static final int FOLDER_ID_VIP = 599;

	/**
	 * These negative fakeType values are set by updateUserData for the winked, quick and
	 * prop_match cases. Any other fake user takes its type from the server's "fake" number.
	 */
	public static final int WINKED_USER_TYPE = -1000;
	public static final int QUICK_MESSAGE_USER_TYPE = -1001;
	public static final int POTENTIAL_PAIRS_USER_TYPE = -1002;

	@Column(name = "ownLike")
	public int ownLike = LIKE_UNKNOW;
	public static final int LIKE_UNKNOW = 0;
	public static final int LIKE_YES = 1;
	public static final int LIKE_NO = 2;
	public static final int LIKE_MAYBE = 3;

	@Column(name = "mutualLike")
	public boolean mutualLike;
	@Column(name = "usrLike")
	public int usrLike = LIKE_UNKNOW;
	@Column(name = "lastMessage")
	public String lastMessage = "";
	@Column(name = "lastMessageTime")
	public long lastMessageTime = 0;
	public int newmessage = 0;
	@Column(name = "photoNum")
	public int photoNum = 0;
	@Column(name = "inMessageCount")
	public int inMessageCount = 0;
	@Column(name = "outMessageCount")
	public int outMessageCount = 0;
	@Column(name = "folderID")
	public int folderID = 0;
	@Column(name = "isFakeUser")
	public boolean isFakeUser = false;
	@Column(name = "fakeType")
	public int fakeType = 0;
	public int answerPaySource = 0;

	@Column(name = "adSupported")
	public boolean adSupported = false;
	@Column(name = "track")
	public String track = null;
	@Column(name = "meetingType")
	public int meetingType;
	@Column(name = "familiar")
	public int familiar = 0;

	@Column(name = "lastMessageType")
	public int lastMessageType;
	@Column(name = "online")
	public boolean online;

	@Column(name = "isBlocked")
	public boolean isBlocked;

	@Column(name = "isFavourite")
	public boolean isFavourite;

	@Column(name = "customStringAttribute")
	public String customStringAttribute = null;

	@SuppressWarnings("unused")
    public boolean profileDataIsLoaded = false;
    @SuppressWarnings("unused")
    public boolean profileIsLoading = false;

	public transient JSONObject sLang;

	@Column(name = "isDeleted")
	public boolean isDeleted;

	@Column(name = "deleted")
	public int deleted;
    @SuppressWarnings("unused")
    public String userTypingString;

	public boolean profilePreloaded = false;

	@SuppressWarnings("unused")
    public boolean isLikedYouPromo;

	@Column(name = "isAnonymousUser")
	public boolean isAnonymousUser = false;
	@Column(name = "isService")
	public boolean isService = false;
	public transient JSONObject liveStreamData;

	@Column(name = "isVideoCallEnabled")
	public boolean isVideoCallEnabled = false;
	public boolean isVipChat = false;

	@Column(name = "isVideoCallPromoEnabled")
	public boolean isVideoCallPromoEnabled = true;

	public boolean isLike() {
		return ownLike == LIKE_YES;
	}

	public boolean isBlocked() {
		return isBlocked;
	}

	public boolean isFav() {
		return isFavourite;
	}

	/**
	 * Orders users by ascending newmessage count. For example, 5 against 2 returns 3, which places
	 * this user after o.
	 */
	@Override
	public int compareTo(OtherUser o) {
		return this.newmessage - o.newmessage;
	}

	/**
	 * This reads the int deleted and is true only when it equals exactly 1. The boolean isDeleted
	 * field is not consulted.
	 */
	public boolean isDeleted() {
		return deleted == 1;
	}

	/**
	 * All three service checks need isService to be true as well as a specific inherited uid
	 * value.
	 */
	public boolean isMailingService() {
		return isService && uid == 2;
	}

	public boolean isModerationService() {
		return isService && uid == 4;
	}

	public boolean isChatSupport() {
		return isService && uid == 3;
	}

	/**
	 * Chooses a drawable set by currentAppClientId: 0 gives the small icons, 1 the large icons and
	 * 2 the chat stubs. Any other value returns the small offline icon. Within a set, the typing
	 * indicator takes precedence over the online state.
	 */
	public int getUserOnlineStatusResId(boolean showTypingIndicator) {
		switch (currentAppClientId) {

			default:
				return R.drawable.status_offline_small;
			case 2:

				if (showTypingIndicator) {
					return R.drawable.ic_typing_online_stub;
				}
				if (online) {
					return R.drawable.badge_status_online_chat_stub;
				} else {
					return R.drawable.badge_status_offline_chat_stub;
				}
			case 1:
				if (showTypingIndicator) {
					return R.drawable.ic_typing_large;
				}
				if (online) {
					return R.drawable.status_online_large;
				} else {
					return R.drawable.status_offline_large;
				}
			case 0:
				if (showTypingIndicator) {
					return R.drawable.ic_typing_small;
				}
				if (online) {
					return R.drawable.status_online_small;
				} else {
					return R.drawable.status_offline_small;
				}
		}
	}

	@Override
	public void saveUser() {
		// The row is persisted with save() before the parent's saveUser runs.
		save();
		super.saveUser();
	}

	@Override
	public OperationResult updateUserData(JSONObject object) {
		OperationResult basicResult = super.updateUserData(object);

		// When the base parse fails, the result is returned at once and none of this class's
		// fields are changed.
		if (!basicResult.success) {
			return basicResult;
		}

		distance = object.optLong("distance", -1);
		deleted = object.optInt("deleted", 0);
		// online is true exactly when the "lastvisit" key is absent. In that case lastvisit
		// becomes 0.
		online = !object.has("lastvisit");
		lastvisit = object.optLong("lastvisit", 0);
		ownLike = object.optInt("own_like", LIKE_UNKNOW);
		mutualLike = object.optInt("dbllike", 0) == 1;
		usrLike = object.optInt("usr_like", LIKE_UNKNOW);
		// Fields whose fallback is their own current value keep that value when the key is
		// missing. Fields with fixed fallbacks, such as deleted and ownLike, are reset to those
		// fallbacks instead.
		newmessage = object.optInt("newmess", newmessage);
		photoNum = object.optInt("photo", photoNum);
		if (object.has("message")) {
			// The whole message object is stored as JSON text, and its time and type are copied
			// out into their own columns.
			lastMessage = object.optJSONObject("message").toString();
			lastMessageTime = object.optJSONObject("message").optLong("time", 0);
			lastMessageType = object.optJSONObject("message").optInt("type", 0);
		}
		inMessageCount = object.optInt("inmess", inMessageCount);
		outMessageCount = object.optInt("outmess", outMessageCount);
		folderID = object.optInt("fid", folderID);
		// Both flags are recomputed from folderID on every call. For example, fid 2 gives
		// favourite, fid 3 gives blocked, and any other value clears both.
		isFavourite = folderID == FOLDER_ID_FAVORITE;
		isBlocked = folderID == FOLDER_ID_BLOCKED;

		// An explicit "vip" key wins. Without one, folder 599 gives 1, so isVipChat becomes true.
		isVipChat = object.optInt("vip", folderID == FOLDER_ID_VIP ? 1 : 0) == 1;

		JSONObject blocks = object.optJSONObject("blocks");
		if (blocks != null) {
			JSONObject blocksMe = blocks.optJSONObject("me");
			if (blocksMe != null) {
				sLang = blocksMe.optJSONObject("slang");
			}
		}

		// "quick" and "prop_match" mark a fake user by being present at all, while "fake" and
		// "winked" need a non-zero value. The type is chosen in order prop_match, quick, winked,
		// then fake. For example, an object holding both quick and winked=1 gets
		// QUICK_MESSAGE_USER_TYPE.
		if ((object.has("fake") && object.optInt("fake", 0) != 0) || (object.has("winked") && object.optInt("winked", 0) != 0) ||
				object.has("quick") || object.has("prop_match")) {
			isFakeUser = true;
			if (object.has("prop_match")) {
				fakeType = POTENTIAL_PAIRS_USER_TYPE;
			} else if (object.has("quick")) {
				fakeType = QUICK_MESSAGE_USER_TYPE;
			} else if (object.has("winked")) {
				fakeType = WINKED_USER_TYPE;
			} else {
				fakeType = object.optInt("fake", 0);
			}

			answerPaySource = object.optInt("psr", 0);
		} else {
			// A user not marked fake in this response has all three fake-related fields reset, so
			// an earlier fake state does not carry over.
			isFakeUser = false;
			fakeType = 0;
			answerPaySource = 0;
		}

		// track becomes null whenever "subs_track" is absent.
		track = object.optString("subs_track", null);

		familiar = object.optInt("familiar", 0);

		// These flags keep their current value when their key is absent, because the fallback is
		// built from that value as 1 or 0.
		isAnonymousUser = object.optInt("anonim", isAnonymousUser ? 1 : 0) == 1;

		streamFavorite = object.optInt("favor", streamFavorite ? 1 : 0) == 1;
		liveStreamData = object.optJSONObject("translation_desc");

		isService = object.optInt("service", isService ? 1 : 0) == 1;
		isVideoCallEnabled = object.optInt("is_video_call", isVideoCallEnabled ? 1 : 0) == 1;

		return basicResult;
	}
}
