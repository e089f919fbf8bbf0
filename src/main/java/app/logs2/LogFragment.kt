/*
 * Shows one of three log buffers from the injected LogController, chosen by the LOG_TYPE_ARG
 * integer, and follows its end as it grows. onViewCreated subscribes to the matching LiveData and
 * to sheetOpenLive and sheetHeightLive; those events funnel into refreshLogText. refreshLogText
 * writes text only when the sheet is open and sheetHeightLive equals this fragment's logType. The
 * scroll listener keeps scrollY current, and every layout change of the text view calls
 * scrollToBottom(false). Share, save, clear and reload actions first turn off interaction and then
 * hand the shown text or buffer index to the controller.
 */
package app.logs2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import app.binding.LiveLogBinding
import app.logs.LogController
import dagger.hilt.android.AndroidEntryPoint
import ru.zendavex.viewmodels.Event
import javax.inject.Inject

@AndroidEntryPoint
class LogFragment : BindingFragmentBase<LiveLogBinding>() {

    @Inject
    lateinit
    var liveLogHelper: LogController
    // 0: test log, 1: analytics, 2: system log
    private var logType: Int = 0
    /**
     * Last vertical offset reported by the scroll listener; scrollToBottom may restore it.
     */
    private var scrollY = 0
    /**
     * Text view height seen on the previous isKeyboardClosed call; 0 means not measured yet.
     */
    private var prevContentHeight = 0
    /**
     * Set when the sheet opens so the next scrollToBottom returns to scrollY instead of the end.
     */
    private var scrollPending = false
    /**
     * Stays true until the user first reaches the exact bottom; until then onLogScrolled leaves
     * the buttons alone.
     */
    private var initialLoad = true

    init {
        isFullscreen = true
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
            LiveLogBinding.inflate(inflater, container, false)

    private fun setLogText(log: String) {
        binding?.logView?.text = log
    }

    /**
     * Returns true when the offset lies within two viewports of the previous content end, and
     * records the new height as a side effect. Example: previous height 3000, scrollY 1000 and
     * viewport 800 give 2000 > 1600, so it returns false. Because of the side effect, a second
     * call compares against the updated height.
     */
    private fun isKeyboardClosed(): Boolean {
        val contentHeight = binding?.logView?.height ?: 1
        // The first call only stores the height and reports true.
        if (prevContentHeight == 0) prevContentHeight = contentHeight
        else {
            val viewport = binding?.logViewScrollContainer?.height ?: 1
            val from = prevContentHeight - scrollY
            val closed = from > viewport * 2
            prevContentHeight = contentHeight
            return !closed
        }
        return true
    }

    /**
     * True while the offset is less than one viewport height from the top.
     */
    private fun isOffsetWithinView(): Boolean {
        val viewport = binding?.logViewScrollContainer?.height ?: 1
        return scrollY < viewport
    }

    override fun onWindowInsetsApplied(insets: WindowInsetsCompat) {}

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        logType = arguments?.getInt("LOG_TYPE_ARG") ?: 0
        // Throws if binding is still null after super.onCreateView.
        return binding!!.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        binding?.logViewScrollContainer?.setOnScrollChangeListener(View.OnScrollChangeListener { v, x, y, oldX, oldY ->
            onLogScrolled(this, v, x, y, oldX, oldY)
        })
        binding?.scrollToBottomBtn?.setOnClickListener {
            onScrollDownClicked(this, it)
        }
        binding?.scrollToTopBtn?.setOnClickListener {
            onScrollUpClicked(this, it)
        }
        // Only the system log (2) gets a reload button; a value outside 0..2 subscribes to no
        // buffer.
        when (logType) {
            0 -> {
                (liveLogHelper.logs)?.observe(viewLifecycleOwner, LiveDataObserver { event ->
                    onTestLogsChanged(this, event)
                })
            }

            2 -> {
                liveLogHelper.logcatLive?.observe(viewLifecycleOwner, LiveDataObserver { event ->
                    onSystemLogsChanged(this, event)
                })
                binding?.refreshLogBtn?.visibility = View.VISIBLE
                // This button reloads logcat, whose result arrives through logcatLive.
                binding?.refreshLogBtn?.setOnClickListener {
                    onClearClicked(this, it)
                }
            }

            1 -> {
                liveLogHelper.altLogs?.observe(viewLifecycleOwner, LiveDataObserver { event ->
                    onAnalyticsLogsChanged(this, event)
                })
            }
        }

        // This button clears the controller buffer for the current logType.
        binding?.clearLogBtn?.setOnClickListener {
            onRefreshClicked(this, it)
        }

        liveLogHelper.sheetOpenLive?.observe(viewLifecycleOwner,
                LiveDataObserver { event ->
                    onLoggingToggled(this, event)
                })
        liveLogHelper.sheetHeightLive?.observe(viewLifecycleOwner,
                LiveDataObserver { event ->
                    onLogCountChanged(this, event)
                })

        binding?.saveLogBtn?.setOnClickListener {
            onExportClicked(this, it)
        }

        binding?.shareLogBtn?.setOnClickListener {
            onShareClicked(this, it)
        }

        // Every relayout of the text, such as new content, tries to keep the view at the bottom.
        binding?.logView?.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            onLayoutChanged(this, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        }
    }

    /**
     * These titles also become export and share file names, with spaces replaced by underscores,
     * e.g. SYSTEM_LOG_OUT.
     */
    override fun getTitle() = when(logType) {
        0 -> "TEST"
        2 -> "SYSTEM LOG OUT"
        1 -> "ANALYTICS"
        else -> ""
    }

    override fun onViewReady() {
        super.onViewReady()
    }

    /**
     * With force false, it moves only when the offset is near the end. force comes from the
     * scroll-down button and overrides that check. A pending restore goes back to scrollY, but
     * only when scrollY > 0; an offset of 0 falls through to the end.
     */
    private fun scrollToBottom(force: Boolean) {
        if (scrollPending && scrollY > 0 && isKeyboardClosed()) {
            binding?.logViewScrollContainer?.smoothScrollTo(
                    0,
                    scrollY
            )
        } else if (isKeyboardClosed() || force) {
            // The text view height is used as the target offset, so the scroll lands at the end.
            val vh = binding?.logView?.height
            if (vh != null) {
                binding?.logViewScrollContainer?.smoothScrollTo(
                        0,
                        vh
                )
            }
        }
        // The restore applies once, whichever branch ran.
        scrollPending = false
    }

    private fun scrollToTop() {
        binding?.logViewScrollContainer?.smoothScrollTo(
                0,
                0
        )
    }

    /**
     * Example: with the sheet open and sheetHeightLive at 1, only a fragment with logType 1 copies
     * altLogs into the view; the other types change nothing.
     */
    private fun refreshLogText() {
        if (liveLogHelper.sheetOpenLive?.value == true) {
            if (logType == 0 && liveLogHelper.sheetHeightLive?.value == 0) {
                liveLogHelper.logs?.value?.content?.let { setLogText(it) }
            }
            if (logType == 1 && liveLogHelper.sheetHeightLive?.value == 1) {
                liveLogHelper.altLogs?.value?.content?.let { setLogText(it) }
            }
            if (logType == 2 && liveLogHelper.sheetHeightLive?.value == 2) {
                // The system log is reloaded instead of read here; onSystemLogsChanged shows the
                // result.
                liveLogHelper.loadLogcat()
            }
        }
    }

    private fun onShareClicked(fragment: LogFragment, view: View) {
        if (fragment.isInteractionEnabled()) {
            // Interaction is turned off before the controller call, so further taps are ignored
            // until it is enabled again.
            fragment.setInteractionEnabled(false)
            fragment.liveLogHelper.shareLog(
                    fragment.requireContext(),
                    fragment.binding?.logView?.text.toString(),
                    fragment.getTitle().replace(" ", "_")
            )
        }
    }

    private fun onExportClicked(fragment: LogFragment, view: View) {
        if (fragment.isInteractionEnabled()) {
            fragment.setInteractionEnabled(false)
            fragment.liveLogHelper.saveLogAsync(
                    fragment.requireContext(),
                    fragment.binding?.logView?.text.toString(),
                    fragment.getTitle().replace(" ", "_")
            )
        }
    }

    private fun onLayoutChanged(
            fragment: LogFragment,
            v: View,
            _1: Int,
            _2: Int,
            _3: Int,
            _4: Int,
            _5: Int,
            _6: Int,
            _7: Int,
            _8: Int
    ) {
        scrollToBottom(false)
    }

    /**
     * Clicks on an invisible button do nothing.
     */
    private fun onScrollUpClicked(fragment: LogFragment, it: View) {
        if (it.visibility == View.VISIBLE) {
            scrollToTop()
        }
    }

    private fun onScrollDownClicked(fragment: LogFragment, it: View) {
        if (it.visibility == View.VISIBLE) {
            scrollToBottom(true)
        }
    }

    private fun onRefreshClicked(fragment: LogFragment, it: View) {
        if (fragment.isInteractionEnabled()) {
            fragment.setInteractionEnabled(false)
            fragment.liveLogHelper.clearBuffer(logType)
        }
    }

    private fun onClearClicked(fragment: LogFragment, it: View) {
        if (fragment.isInteractionEnabled()) {
            fragment.setInteractionEnabled(false)
            fragment.liveLogHelper.loadLogcat()
        }
    }

    /**
     * Opening marks a pending restore of scrollY; closing only refreshes.
     */
    private fun onLoggingToggled(fragment: LogFragment, value: Boolean) {
        if (value) scrollPending = true
        fragment.refreshLogText()
    }

    private fun onLogCountChanged(fragment: LogFragment, value: Int) {
        fragment.refreshLogText()
    }

    private fun onSystemLogsChanged(fragment: LogFragment, value: Event<String>) {
        // A null content leaves the current text in place.
        value.content?.let { fragment.setLogText(it) }
    }

    private fun onAnalyticsLogsChanged(fragment: LogFragment, value: Event<String>) {
        fragment.refreshLogText()
    }

    private fun onTestLogsChanged(fragment: LogFragment, value: Event<String>) {
        fragment.refreshLogText()
    }

    private fun onLogScrolled(
            fragment: LogFragment,
            v: View,
            scrollX: Int,
            value: Int,
            _1: Int,
            _2: Int
    ) {
        fragment.scrollY = value
        // While the first load is still settling, only watch for it reaching the bottom
        if (initialLoad) {
            val logHeight = fragment.binding?.logView?.height
            // Example: text 5000 tall in a 1200 container means bottom is reached at scrollY 3800.
            if (logHeight != null && scrollY == logHeight - fragment.binding?.logViewScrollContainer?.height!!) {
                initialLoad = false
            }
            return
        }
        // Scroll-down appears once the offset is more than two viewports from the end; scroll-up
        // appears once the offset is one viewport or more from the top.
        fragment.binding?.scrollToBottomBtn?.visibility =
                if (fragment.isKeyboardClosed()) View.INVISIBLE else View.VISIBLE
        fragment.binding?.scrollToTopBtn?.visibility =
                if (fragment.isOffsetWithinView()) View.INVISIBLE else View.VISIBLE
    }


    override fun releaseResources() {
    }
}
