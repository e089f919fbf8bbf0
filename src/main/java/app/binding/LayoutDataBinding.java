/*
 * Declares the view fields and bindable variables of a data-binding layout and leaves the binding
 * logic to a concrete subclass. The subclass passes the found views and its observable field count
 * to the constructor. The constructor forwards the first three arguments to ViewDataBinding and
 * stores the views. The two variables are meant to be set through the abstract setters, whose
 * bodies the subclass supplies.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.nex3z.flowlayout.FlowLayout;

import ru.zendavex.view.BaseButton;
import ru.zendavex.view.BaseTextView;

public abstract class LayoutDataBinding extends ViewDataBinding {
    public final BaseButton firstButton;
    public final BaseButton secondButton;
    public final FrameLayout contentFrame;

    public final BaseButton thirdButton;
    public final BaseButton fourthButton;
    public final LinearLayoutCompat linearLayout;
    public final AppCompatImageView imageView1;
    public final AppCompatImageView imageView2;

    public final BaseTextView titleView;
    public final FlowLayout flowLayout;
    public final RecyclerView recyclerView;
    public final ScrollView scrollView;

    public final BaseTextView subtitleView;
    @Bindable
    protected Integer selectedIndex;

    /**
     * Declared with the raw MutableLiveData type, so setLiveData accepts any element type without
     * a compile-time check.
     */
    @Bindable
    protected MutableLiveData liveData;


    public abstract void setLiveData(MutableLiveData liveData);

    public abstract void setSelectedIndex(Integer selectedIndex);



    /**
     * localFieldCount goes to ViewDataBinding, which sizes its table of observed local fields from
     * it, so the subclass must pass the number of fields it watches.
     */
    protected LayoutDataBinding(Object bindingComponent, View root, int localFieldCount, BaseButton firstButton, BaseButton secondButton, FrameLayout contentFrame,
                                BaseButton thirdButton, BaseButton fourthButton, LinearLayoutCompat linearLayout, AppCompatImageView imageView1, AppCompatImageView imageView2,
                                BaseTextView titleView, FlowLayout flowLayout, RecyclerView recyclerView, ScrollView scrollView, BaseTextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.contentFrame = contentFrame;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.linearLayout = linearLayout;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.titleView = titleView;
        this.flowLayout = flowLayout;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.subtitleView = subtitleView;
    }

}
