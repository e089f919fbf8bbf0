/*
 * Sets the inherited mode field to 2 at construction and changes nothing else.
 */
package app.ui.fragments;

import albums.OtherUserPhotoFragment;

public class DefaultSortOrder extends OtherUserPhotoFragment {

    public DefaultSortOrder(){
        mode = 2;
    }
}
