/*
 * Opens one of three picker overlays for a block attribute. Each method configures the picker with
 * the block name, the attribute name and the progress-dot position, then hands it to the injected
 * FragmentNavigator. A method does nothing unless the home activity instance exists and the anchor
 * fragment is attached. The overlay tag is the picker's TAG with the dot position appended, so
 * pickers at different positions get different tags.
 */
package app.picker;

import app.base.fragment.BaseFragment;
import app.navigation.FragmentNavigator;

import ru.zendavex.app.R;
import ru.zendavex.ui.activity.UserHomeActivity;

public class FragmentRouter {
    /**
     * Assigned by FragmentRouterMembersInjector; it must be set before any show method runs,
     * because every method dereferences it.
     */
    public FragmentNavigator navigator;

    public void showNumberPicker(BaseFragment anchor, String blockName, String fieldName, int dotPosition, boolean fromRight) {
        // Returns without effect when the activity instance is missing or the anchor is null or
        // detached, so a late call shows nothing.
        if (UserHomeActivity.getInstance() != null && anchor != null && anchor.isAdded()) {
            NumberPickerFragment fragment = new NumberPickerFragment();
            fragment.setBlockName(blockName);
            fragment.setAttrName(fieldName);
            fragment.setPosition(dotPosition);
            // fromRight chooses slide_in_left as the enter animation, otherwise fadeout is passed.
            // The exit animation here is always slide_down, unlike the other two pickers. With
            // dotPosition 3, the tag is the TAG string followed by "3".
            this.navigator.showOverlayFragmentOnMainThread(anchor, fragment, NumberPickerFragment.TAG + dotPosition, fromRight ? R.anim.slide_in_left : R.anim.fadeout, R.anim.slide_down, 150);
        }
    }

    public void showMultiChoice(BaseFragment anchor, String blockName, String fieldName, int dotPosition, boolean fromRight) {
        if (UserHomeActivity.getInstance() != null && anchor != null && anchor.isAdded()) {
            MultiChoiceFragment fragment = new MultiChoiceFragment();
            fragment.setBlockName(blockName);
            fragment.setAttrName(fieldName);
            fragment.setPosition(dotPosition);
            // Both animations follow fromRight: slide_in_left paired with slide_out_left, or
            // fadeout paired with fadein.
            this.navigator.showOverlayFragmentOnMainThread(anchor, fragment, MultiChoiceFragment.TAG + dotPosition, fromRight ? R.anim.slide_in_left : R.anim.fadeout, fromRight ? R.anim.slide_out_left : R.anim.fadein, 150);
        }
    }

    public void showAttributePicker(BaseFragment anchor, String blockName, String fieldName, int dotPosition, boolean fromRight) {
        if (UserHomeActivity.getInstance() != null && anchor != null && anchor.isAdded()) {
            AttributePickerFragment fragment = new AttributePickerFragment();
            fragment.setBlockName(blockName);
            fragment.setAttrName(fieldName);
            // This picker receives the position through setDotPosition rather than setPosition.
            fragment.setDotPosition(dotPosition);
            this.navigator.showOverlayFragmentOnMainThread(anchor, fragment, AttributePickerFragment.TAG + dotPosition, fromRight ? R.anim.slide_in_left : R.anim.fadeout, fromRight ? R.anim.slide_out_left : R.anim.fadein, 150);
        }
    }
}
