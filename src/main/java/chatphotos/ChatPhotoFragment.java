package chatphotos;

import app.ui.fragments.DefaultSortOrder;

/** The photo viewer opened from a chat photo; the adapter sets its chat mode. */
public class ChatPhotoFragment extends DefaultSortOrder {
}
