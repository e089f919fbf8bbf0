package app.binding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import ru.zendavex.view.BaseButton;
import ru.zendavex.view.BaseTextView;
import app.profile.ProfileActions;

/**
 * Abstract binding for the my-profile layout. It holds one final, non-null field per view passed
 * to the constructor, plus the LiveData and handler fields. Views must be passed in the
 * constructor's parameter order.
 */
public abstract class MyProfileBinding extends ViewDataBinding {

	/**
	 * This is a raw MutableLiveData; the class does not fix the type of its value.
	 */
	protected MutableLiveData mLiveData;

	/**
	 * Stays null until a handler is assigned.
	 */
	protected ProfileActions mLot;

	@NonNull
	public final AppCompatImageView imageView;
	@NonNull
	public final AppCompatImageView imageView2;
	@NonNull
	public final AppCompatImageView imageView3;
	@NonNull
	public final AppCompatImageView imageView4;
	@NonNull
	public final BaseTextView textView;
	@NonNull
	public final AppCompatImageView imageView5;
	@NonNull
	public final AppCompatImageView imageView6;
	@NonNull
	public final BaseTextView textView2;
	@NonNull
	public final AppCompatImageView imageView7;
	@NonNull
	public final AppCompatImageView imageView8;
	@NonNull
	public final BaseTextView textView3;
	@NonNull
	public final AppCompatImageView imageView9;
	@NonNull
	public final AppCompatImageView imageView10;
	@NonNull
	public final Group group;
	@NonNull
	public final BaseTextView textView4;
	@NonNull
	public final BaseTextView textView5;
	@NonNull
	public final BaseTextView textView6;
	@NonNull
	public final BaseTextView textView7;
	@NonNull
	public final BaseTextView textView8;
	@NonNull
	public final BaseButton button;
	@NonNull
	public final BaseTextView textView9;
	@NonNull
	public final BaseButton button2;
	@NonNull
	public final Space space;
	@NonNull
	public final AppCompatImageView imageView11;
	@NonNull
	public final CircularProgressBar progressBar;
	@NonNull
	public final BaseTextView textView10;
	@NonNull
	public final View view;
	@NonNull
	public final View view2;
	@NonNull
	public final View view3;
	@NonNull
	public final AppCompatImageView imageView12;
	@NonNull
	public final AppCompatImageView imageView13;
	@NonNull
	public final AppCompatImageView imageView14;
	@NonNull
	public final BaseTextView textView11;
	@NonNull
	public final AppCompatImageView imageView15;
	@NonNull
	public final BaseTextView textView12;
	@NonNull
	public final BaseTextView textView13;
	@NonNull
	public final BaseButton button3;
	@NonNull
	public final NestedScrollView scrollView;
	@NonNull
	public final BaseTextView textView14;
	@NonNull
	public final View view4;
	@NonNull
	public final AppCompatImageView imageView16;
	@NonNull
	public final BaseTextView textView15;
	@NonNull
	public final Guideline guideline;
	@NonNull
	public final Guideline guideline2;
	@NonNull
	public final Guideline guideline3;
	@NonNull
	public final Guideline guideline4;
	@NonNull
	public final Guideline guideline5;
	@NonNull
	public final Guideline guideline6;
	@NonNull
	public final BaseTextView textView16;
	@NonNull
	public final View view5;
	@NonNull
	public final AppCompatImageView imageView17;
	@NonNull
	public final BaseTextView textView17;
	@NonNull
	public final View view6;
	@NonNull
	public final View view7;
	@NonNull
	public final AppCompatImageView imageView18;
	@NonNull
	public final BaseTextView textView18;
	@NonNull
	public final BaseTextView textView19;
	@NonNull
	public final BaseTextView textView20;
	@NonNull
	public final Group group2;
	@NonNull
	public final BaseTextView textView21;
	@NonNull
	public final View view8;
	@NonNull
	public final BaseTextView textView22;
	@NonNull
	public final AppCompatImageView imageView19;

	/**
	 * localFieldCount is handed to ViewDataBinding and sets how many observed local fields it
	 * tracks. Each registered field id must be below this count.
	 */
	protected MyProfileBinding(@Nullable Object bindingComponent,
							   @NonNull View root,
							   int localFieldCount,
							   @NonNull AppCompatImageView imageView,
							   @NonNull AppCompatImageView imageView2,
							   @NonNull AppCompatImageView imageView3,
							   @NonNull AppCompatImageView imageView4,
							   @NonNull BaseTextView textView,
							   @NonNull AppCompatImageView imageView5,
							   @NonNull AppCompatImageView imageView6,
							   @NonNull BaseTextView textView2,
							   @NonNull AppCompatImageView imageView7,
							   @NonNull AppCompatImageView imageView8,
							   @NonNull BaseTextView textView3,
							   @NonNull AppCompatImageView imageView9,
							   @NonNull AppCompatImageView imageView10,
							   @NonNull Group group,
							   @NonNull BaseTextView textView4,
							   @NonNull BaseTextView textView5,
							   @NonNull BaseTextView textView6,
							   @NonNull BaseTextView textView7,
							   @NonNull BaseTextView textView8,
							   @NonNull BaseButton button,
							   @NonNull BaseTextView textView9,
							   @NonNull BaseButton button2,
							   @NonNull Space space,
							   @NonNull AppCompatImageView imageView11,
							   @NonNull CircularProgressBar progressBar,
							   @NonNull BaseTextView textView10,
							   @NonNull View view,
							   @NonNull View view2,
							   @NonNull View view3,
							   @NonNull AppCompatImageView imageView12,
							   @NonNull AppCompatImageView imageView13,
							   @NonNull AppCompatImageView imageView14,
							   @NonNull BaseTextView textView11,
							   @NonNull AppCompatImageView imageView15,
							   @NonNull BaseTextView textView12,
							   @NonNull BaseTextView textView13,
							   @NonNull BaseButton button3,
							   @NonNull NestedScrollView scrollView,
							   @NonNull BaseTextView textView14,
							   @NonNull View view4,
							   @NonNull AppCompatImageView imageView16,
							   @NonNull BaseTextView textView15,
							   @NonNull Guideline guideline,
							   @NonNull Guideline guideline2,
							   @NonNull Guideline guideline3,
							   @NonNull Guideline guideline4,
							   @NonNull Guideline guideline5,
							   @NonNull Guideline guideline6,
							   @NonNull BaseTextView textView16,
							   @NonNull View view5,
							   @NonNull AppCompatImageView imageView17,
							   @NonNull BaseTextView textView17,
							   @NonNull View view6,
							   @NonNull View view7,
							   @NonNull AppCompatImageView imageView18,
							   @NonNull BaseTextView textView18,
							   @NonNull BaseTextView textView19,
							   @NonNull BaseTextView textView20,
							   @NonNull Group group2,
							   @NonNull BaseTextView textView21,
							   @NonNull View view8,
							   @NonNull BaseTextView textView22,
							   @NonNull AppCompatImageView imageView19) {
		super(bindingComponent, root, localFieldCount);
		this.imageView = imageView;
		this.imageView2 = imageView2;
		this.imageView3 = imageView3;
		this.imageView4 = imageView4;
		this.textView = textView;
		this.imageView5 = imageView5;
		this.imageView6 = imageView6;
		this.textView2 = textView2;
		this.imageView7 = imageView7;
		this.imageView8 = imageView8;
		this.textView3 = textView3;
		this.imageView9 = imageView9;
		this.imageView10 = imageView10;
		this.group = group;
		this.textView4 = textView4;
		this.textView5 = textView5;
		this.textView6 = textView6;
		this.textView7 = textView7;
		this.textView8 = textView8;
		this.button = button;
		this.textView9 = textView9;
		this.button2 = button2;
		this.space = space;
		this.imageView11 = imageView11;
		this.progressBar = progressBar;
		this.textView10 = textView10;
		this.view = view;
		this.view2 = view2;
		this.view3 = view3;
		this.imageView12 = imageView12;
		this.imageView13 = imageView13;
		this.imageView14 = imageView14;
		this.textView11 = textView11;
		this.imageView15 = imageView15;
		this.textView12 = textView12;
		this.textView13 = textView13;
		this.button3 = button3;
		this.scrollView = scrollView;
		this.textView14 = textView14;
		this.view4 = view4;
		this.imageView16 = imageView16;
		this.textView15 = textView15;
		this.guideline = guideline;
		this.guideline2 = guideline2;
		this.guideline3 = guideline3;
		this.guideline4 = guideline4;
		this.guideline5 = guideline5;
		this.guideline6 = guideline6;
		this.textView16 = textView16;
		this.view5 = view5;
		this.imageView17 = imageView17;
		this.textView17 = textView17;
		this.view6 = view6;
		this.view7 = view7;
		this.imageView18 = imageView18;
		this.textView18 = textView18;
		this.textView19 = textView19;
		this.textView20 = textView20;
		this.group2 = group2;
		this.textView21 = textView21;
		this.view8 = view8;
		this.textView22 = textView22;
		this.imageView19 = imageView19;
	}

	public abstract void setPresenter(@Nullable ProfileActions presenter);

	public abstract void setLiveData(@Nullable MutableLiveData liveData);
}
