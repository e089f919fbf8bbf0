/*
 * Shows the user's profile interests as tags and lets the user add or delete them. setInterests
 * fills two index-aligned lists: Category objects in serverInterests and their names in nameList.
 * A tag's id is used as the index into serverInterests, and deletion removes that same position
 * from both lists. Adds come from a suggestion pick or the editor action; they run
 * serverApi.addUserTag on taskExecutor and post the result to the main handler. Deletes run
 * deleteUserTag the same way. Each add or delete checks isInteractionEnabled and then disables
 * interaction.
 */
package app.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.category.Category;
import app.api2.OperationResult;
import app.profile2.LocationAutocompleteAdapter;
import app.push.KeyboardUtils;

import ru.zendavex.app.R;
import ru.zendavex.view.DelayAutoCompleteTextView;
import ru.zendavex.view.TagGroup;

import timber.log.Timber;

@AndroidEntryPoint
public class InterestsFragment extends HiltSecondFragmentBase
{
    /**
     * Public so InterestsFragmentInjector can assign it. It must be set before onCreateView, which
     * hands it to the input field.
     */
    public LocationAutocompleteAdapter suggestionAdapter;

    /**
     * Must stay the same length and order as nameList, because tag ids index into this list.
     */
    private List serverInterests = new ArrayList();
    private List nameList = new ArrayList();
    private View interestMainContainer;
    private View interestContainer;
    private TagGroup tagGroup;
    private DelayAutoCompleteTextView autoCompleteInput;
    private Category selectedInterest;
    /**
     * Blocks overlapping deletes. It is set on the main thread and cleared on the worker thread
     * once the server answers, whether or not the delete succeeded.
     */
    private boolean removalInProgress;


    @Override
    public void releaseResources() {
        
    }

    @Override
    public String getTitle()
    {
        Activity activity = getActivity();
        // getString needs an attached fragment, so a detached fragment returns null instead.
        if(activity != null)
            return getString(R.string.str_profile_interests_title);
        return null;
    }

    @Override
    public void applyInsetPadding() {
        super.applyInsetPadding();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_user_interests, null);
        interestMainContainer = rootView.findViewById(R.id.interest_main_container);
        interestContainer = rootView.findViewById(R.id.interest_container);
        tagGroup = (TagGroup)rootView.findViewById(R.id.tag_group);
        autoCompleteInput = (DelayAutoCompleteTextView)rootView.findViewById(R.id.interest_auto_complete);

        // Tags appear only if setInterests ran before the view was created; otherwise the list is
        // hidden and the empty stub is shown.
        if(nameList.size() > 0 && !(nameList.isEmpty()))
            tagGroup.setTags (nameList);
        else{

            interestContainer.setVisibility(View.GONE);
            rootView.findViewById(R.id.empty_interests_stub).setVisibility(View.VISIBLE);
        }

        tagGroup.setOnDeleteClickListener(tag -> onTagDeleteRequested(tag));

        // Switches the host window to pan rather than resize when the keyboard opens.
        getActivity().getWindow().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        applyStatusBarAppearance();

        interestMainContainer.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // touching won't trigger background
            }
        });

        autoCompleteInput.setAdapter(suggestionAdapter);
        // The input shows this progress bar while it loads suggestions.
        autoCompleteInput.setLoadingIndicator((ProgressBar)rootView.findViewById(R.id.progress_bar));

        autoCompleteInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                onSuggestionClicked(adapterView, view, position, id);
            }
        });

        autoCompleteInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                return onNewInterestSubmitted(v, actionId, event);
            }
        });

        return rootView;
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    /**
     * Post a new interest to the backend on a background thread.
     * @param interest the interest to add
     */
    public void submitInterest(final Category interest){
        // The server call blocks, so it runs off the main thread; the UI update follows in
        // onInterestAdded on the main thread.
        taskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                saveInterest(interest);
            }
        });
    }

    /**
     * Acts upon the "interests" backend operation response
     * @param result - the data fetched from backend
     * @param interest - the interest object based on which this request has been issued
     */
    private void onInterestAdded(OperationResult result, Category interest){
        // On failure nothing changes: the typed text stays and interaction is not re-enabled here.
        if(result.success){
            // Duplicates are matched by trimmed name, so " Chess " is skipped if "Chess" is
            // already listed. The input is still cleared and the event is still logged.
            if(!nameList.contains(interest.name.trim())) {
                serverInterests.add(interest);
                nameList.add (interest.name.trim());
                tagGroup.setTags (nameList);
            }

            autoCompleteInput.getText().clear();
            // Re-shows the list, since it may have been hidden when it was empty.
            interestContainer.setVisibility(View.VISIBLE);

            Bundle extra = new Bundle();
            extra.putString("section", "interests");
            analytics.logEvent("profile_info_ok", extra);
        }
    }

    private void saveInterest(final Category interest){

        OperationResult result = serverApi.addUserTag(interest);
        // The result is posted to the main handler because it updates views.
        mainHandlerHolder.handler.post(() -> onInterestAdded(result, interest));
    }

    private void onSuggestionClicked(AdapterView<?> adapterView, View view, int position, long id){

        // The clicked item is expected to be a Category.
        selectedInterest = (Category) adapterView.getItemAtPosition(position);
        Timber.tag("BaseFragment").d("interest from list= " + selectedInterest.toString() + " / " + selectedInterest.getId());

        if(isInteractionEnabled()){
            submitInterest(selectedInterest);
            // Completes the text, hides the keyboard and moves focus off the input before the
            // request finishes.
            autoCompleteInput.performCompletion();
            KeyboardUtils.hideKeyboard(getActivity(), 0);
            rootView.requestFocus();

            setInteractionEnabled(false);
        }
    }

    /**
     * Create interest from the input string and submit it on server side
     * @return always false
     */
    private boolean onNewInterestSubmitted(TextView view, int actionId, KeyEvent event) {
        // Returns false, so the editor's default action still runs. The name is taken untrimmed
        // from the raw text.
        if(isInteractionEnabled()){
            Log.d("BaseFragment", "interest new = " + view.getText());
            selectedInterest = new Category();
            selectedInterest.setName(view.getText().toString());

            submitInterest(selectedInterest);
            setInteractionEnabled(false);
        }

        return false;
    }

    /**
     * Send a removal request to delete the tag from server and
     * user's association with it
     * @param tag - the tag to remove
     */
    public void requestTagRemoval(final TagGroup.TagView tag){
        // Ignores a tag while another delete is pending, a tag id of -1, and any id past the end
        // of serverInterests. The server id is read here on the main thread before the worker
        // starts.
        if(!(removalInProgress) && tag.getId() != -1 && tag.getId() < serverInterests.size()){

            final int id = ((Category)serverInterests.get(tag.getId())).getId();
            removalInProgress = true;

            taskExecutor.execute(new Runnable(){
                @Override
                public void run() {
                    final OperationResult result = serverApi.deleteUserTag(0, id);
                    if(result.success){
                        mainHandlerHolder.handler.post(() -> removeTag(tag));
                    }

                    // Cleared even on failure, which leaves the tag in place and allows a retry.
                    removalInProgress = false;
                }
            });
        }
    }

    /**
     * Performs actual tag removal from the tag group view
     * @param tag The actual model of the tag to remove
     */
    private void removeTag(TagGroup.TagView tag){

        tagGroup.removeTagView(tag);
        Log.d("BaseFragment", "nameList = " + nameList);
        // Removes the same index from both lists to keep them aligned; for example, [A,B,C] with
        // tag id 1 becomes [A,C] in both.
        serverInterests.remove(tag.getId());
        nameList.remove(tag.getId());
        tagGroup.setTags(nameList);

        // Hides the list once the last tag is gone.
        if(nameList.size() <= 0 || nameList.isEmpty())
            interestContainer.setVisibility(View.GONE);
    }

    private void onTagDeleteRequested(TagGroup.TagView tag){
        if(isInteractionEnabled()){
            requestTagRemoval(tag);
            setInteractionEnabled(false);
        }
    }

    /**
     * Sets the initial interests and collects their names for the tag group
     * @param interests the interests to show
     */
    public void setInterests(List interests){

        // Replaces both lists. Null categories are dropped from both lists.
        serverInterests.clear();
        // Removes every null entry. Below, nameList skips those same nulls, so [A, null, B] gives
        // two entries in each list at matching positions. interests must not be null.
        serverInterests.addAll(interests);
        serverInterests.removeAll(Collections.singleton(null));
        nameList.clear();

        for(int i = 0; i < interests.size(); i++){

            Category category = (Category)interests.get(i);
            if(category != null)
                nameList.add(category.getName());
        }
    }
}
