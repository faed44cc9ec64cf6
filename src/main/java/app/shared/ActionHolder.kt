/*
 * Wraps one target object and a kind number, and answers many unrelated callback interfaces by
 * casting that target to whatever type each method needs: futures, task completion, data store
 * access and corruption, window insets, text editor events and event-origin reports. Each
 * constructor fixes the target and usually the kind, so it decides which methods can run without a
 * ClassCastException. Several methods branch on kind: insets (10), activity launching (13, 15,
 * 16), sticker handling (12) and toString (21). Kind 21 holds a map of consent sources that
 * setStatus, setConsent and parseConsent fill and toString encodes. The session methods share the
 * stored state of a SessionComponent target.
 */
package app.shared

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import coordinator.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.lanvivan.aiphotogenerator.Nav.CollageMakerNav
import com.lanvivan.aiphotogenerator.Nav.EditImageNav
import com.lanvivan.aiphotogenerator.Nav.FinalActNav
import com.lanvivan.aiphotogenerator.function.featuresfoto.picker.PhotoPickerActivity
import com.lanvivan.aiphotogenerator.function.featuresfoto.puzzle.PuzzleView
import com.lanvivan.aiphotogenerator.function.featuresfoto.puzzle.photopicker.activity.PickImageActivity
import com.lanvivan.aiphotogenerator.helputil.LoadingNav
import com.lanvivan.aiphotogenerator.helputil.TextToImageRequest
import com.lanvivan.aiphotogenerator.helputil.view.PhotoEditorView
import app.photopicker.task.ImageTask
import app.editor.CollageStickerCallbacks
import app.editor.FinalScreenListener
import app.editor.GeneratorAdClickListener
import app.editor.GeneratorRewardClickListener
import app.editor.GenerateImageClickListener
import app.editor.StickerListener
import app.sticker.Sticker
import app.sticker.TextSticker
import text.TextEditorDialogFragment
import text.TextEditorListener
import text.TextStickerData
import ads.LoadSuccess
import ads.LoadFuture
import ads.Flag
import ads.LoadFailure
import ads.AdFlags
import ads.AdLoader
import ads.FutureCallback
import ads.SettableFuture
import ads.AdExecutors
import ads.AdLoadCallback
import ads.AdLoadRunnable
import ads.AdRequest
import ads.FlagReaders
import ads.LoadResult
import measurement.Analytics
import measurement.Component
import measurement.ConsentSource
import measurement.ConsentStatus
import measurement.ConsentStatusParser
import measurement.ConsentType
import measurement.EventOriginListener
import measurement.LevelLogger
import measurement.LogLevelMapping
import measurement.Logger
import measurement.MeasurementConfig
import measurement.MeasurementService
import measurement.SessionComponent
import measurement.StoredState
import java.util.Collections
import java.util.EnumMap
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Objects
import kotlin.coroutines.Continuation
import androidx.core.view.ViewCompat
import androidx.core.view.OnApplyWindowInsetsListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import coroutines.CancellableContinuation
import coroutines.Flow
import datastore.CorruptionException
import datastore.CorruptionHandler
import datastore.DataStore
import datastore.TransformWrapper

/**
 * An instance can only serve the interfaces whose methods expect the type of its target. Its other
 * methods fail on the cast.
 */
class ActionHolder : FutureCallback, OnCompleteListener<Any?>, CorruptionHandler, OnApplyWindowInsetsListener, DataStore, TextEditorListener, EventOriginListener {
    /**
     * Assigned once in every constructor and never replaced, though the object it refers to may be
     * a mutable container.
     */
    val target: Any?
    var kind: Int = 0

    /**
     * The caller must pair target and kind correctly; for example, parseStatus passes a
     * ConsentStatus with kind 22.
     */
    constructor(target: Any?, kind: Int) : super() {
        this.kind = kind
        this.target = target
    }

    /**
     * A null config throws here before target is assigned, so construction fails rather than
     * leaving a null target.
     */
    constructor(config: MeasurementConfig) {
        kind = 23
        com.google.android.gms.common.internal.Preconditions.checkNotNull(config)
        target = config
    }

    constructor(source: MapHolder) {
        kind = 8
        // Copying into a fresh HashMap before wrapping means later changes to source.map do not show
        // through this view.
        target = Collections.unmodifiableMap(HashMap(source.map))
    }

    /**
     * Copies the given map into a new EnumMap, so later changes to the argument do not reach this
     * instance.
     */
    constructor(map: EnumMap<ConsentType, ConsentSource>) {
        kind = 21
        val sources = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        target = sources
        sources.putAll(map)
    }

    /**
     * Kind 4 instances serve handleCorruption, which calls this function with the exception.
     */
    constructor(produceNewData: (Any?) -> Any?) {
        kind = 4
        target = produceNewData
    }

    /**
     * Kind 3 instances serve getViewModel through this provider.
     */
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory) {
        kind = 3
        target = ViewModelProvider(store, factory)
    }

    constructor(kind: Int) {
        this.kind = kind
        // Only kinds 20 and 21 get a mutable container; every other kind shares the same Marker.SHARED
        // value.
        target = when (kind) {
            20 -> LinkedHashSet<Any?>()
            21 -> EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
            else -> Marker.SHARED
        }
    }

    /**
     * Construction throws on a null view, with the given message, before any helper is created.
     */
    constructor(view: TextView) {
        kind = 28
        androidx.core.util.Preconditions.checkNotNull(view, "textView cannot be null")
        target = app.text.EmojiTextViewHelper(view)
    }

    /**
     * As with the TextView constructor, a null EditText throws before the helper is built.
     */
    constructor(text: EditText) {
        kind = 27
        androidx.core.util.Preconditions.checkNotNull(text, "editText cannot be null")
        target = app.text.EmojiEditTextHelper(text)
    }

    @Suppress("UNCHECKED_CAST")
    override fun handleCorruption(exception: CorruptionException): Any? = (target as (Any?) -> Any?).invoke(exception)

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            10 -> {
                val coordinatorLayout = target as CoordinatorLayout
                // Identical insets skip all work, including the relayout below.
                if (!Objects.equals(coordinatorLayout.lastInsets, windowInsets)) {
                    coordinatorLayout.lastInsets = windowInsets
                    // The status bar background is drawn only when there is a top inset. Drawing
                    // is switched off when there is no top inset and no background.
                    val hasInsets = windowInsets.getSystemWindowInsetTop() > 0
                    coordinatorLayout.drawStatusBarBackground = hasInsets
                    coordinatorLayout.setWillNotDraw(!hasInsets && coordinatorLayout.getBackground() == null)
                    // Consumed insets are not offered to any child.
                    if (!windowInsets.isConsumed()) {
                        val childCount = coordinatorLayout.childCount
                        var insets: WindowInsetsCompat = windowInsets
                        for (i in 0..<childCount) {
                            val child = coordinatorLayout.getChildAt(i)
                            // Only children that fit system windows and have a behavior take part;
                            // the loop stops at the first behavior that consumes the insets.
                            if (child.fitsSystemWindows) {
                                val lp = child.layoutParams as androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams
                                if (lp.behavior != null) {
                                    // Each behavior gets the insets the one before it left.
                                    insets = (lp.behavior as androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior<View>).onApplyWindowInsets(coordinatorLayout, child, insets)
                                    if (insets.isConsumed) {
                                        break
                                    }
                                }
                            }
                        }
                    }
                    // Runs whenever the insets changed, even if a child behavior consumed them.
                    coordinatorLayout.requestLayout()
                }
                // The insets received are returned, not the copy the behaviors produced.
                return windowInsets
            }

            else -> {
                // Every kind other than 10 lands here. requireDialog throws when the fragment has
                // no dialog, and the window is asserted non-null.
                val dialog = (target as TextEditorDialogFragment).requireDialog()
                // Top inset is passed as 0, so the decor view receives left, right and bottom
                // insets but none at the top.
                val result = ViewCompat.onApplyWindowInsets(dialog.getWindow()!!.getDecorView(), windowInsets.replaceSystemWindowInsets(windowInsets.getSystemWindowInsetLeft(), 0, windowInsets.getSystemWindowInsetRight(), windowInsets.getSystemWindowInsetBottom()))
                return result
            }
        }
    }

    /**
     * The load result is wrapped and set while holding the future's monitor, the same lock
     * onFailure uses.
     */
    override fun onSuccess(o: Any?) {
        val target: SettableFuture = target as LoadFuture
        val event: LoadResult? = o as LoadResult?
        synchronized(target) { target.set(LoadSuccess(event, 27)) }
    }

    /**
     * The caller's two-argument transform is wrapped before the call is passed on to the target
     * store.
     */
    override fun updateData(transform: (Any?, Any?) -> Any?, continuation: Continuation<Any?>): Any? =
        (target as DataStore).updateData(TransformWrapper(transform, null), continuation)

    /**
     * Locks this instance, not the set. Removing a route that is not present leaves the set
     * unchanged.
     */
    @Synchronized
    fun unregister(route: Route) {
        @Suppress("UNCHECKED_CAST")
        val routes = target as LinkedHashSet<Any?>
        routes.remove(route)
    }

    /**
     * Returns an existing ViewModel or creates a new one in the given `ViewModelStore`.
     *
     * @param modelClass The class of the ViewModel to create an instance of it if not exist.
     * @return A ViewModel that is an instance of the given class.
     */
    fun getViewModel(modelClass: Class<*>): ViewModel {
        // For a class named a.b.MyModel the key is
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:a.b.MyModel", so repeated calls with
        // that class get the same instance from the store.
        val kotlinClass = modelClass.kotlin
        // Local and anonymous classes have no qualified name, so they are rejected before the
        // provider is used.
        val canonicalName = kotlinClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString())

        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"

        return (target as ViewModelProvider).get(key, modelClass as Class<ViewModel>)
    }

    override fun getData(): Flow = (target as DataStore).getData()

    /**
     * The kind picks the screen: 13 and 15 move to FinalActNav, 16 opens a single-photo picker,
     * and any other kind opens the multi-image picker.
     */
    fun launchActivity() {
        when (kind) {
            13 -> {
                val mainActivity = target as FinalScreenListener
                val intent = Intent(
                    mainActivity.activity,
                    FinalActNav::class.java
                )
                mainActivity.activity.startActivity(intent)
                // Finishing right after starting the next activity removes the current screen from
                // the back stack.
                mainActivity.activity.finish()
            }

            15 -> {
                val imageTask = target as ImageTask

                (imageTask.context as EditImageNav).startActivity(
                    Intent(
                        imageTask.context as EditImageNav,
                        FinalActNav::class.java
                    )
                )
                (imageTask.context as EditImageNav).finish()
            }

            16 -> {
                // Asks for one photo, with no preview and no camera. The result comes back to that
                // activity under request code 233.
                val intent = Intent()
                val args = Bundle()
                args.putInt("MAX_COUNT", 1)
                args.putBoolean("PREVIEW_ENABLED", false)
                args.putBoolean("SHOW_CAMERA", false)
                val activity = (target as GeneratorAdClickListener).activity
                intent.setClass(
                    activity,
                    PhotoPickerActivity::class.java
                )
                intent.putExtras(args)

                activity.startActivityForResult(intent, 233)
            }

            else -> {
                // Allows between 2 and 9 images, and the result comes back under request code
                // 1001.
                val generatorRewardClickListener = target as GeneratorRewardClickListener
                val intent = Intent(generatorRewardClickListener.activity, PickImageActivity::class.java)
                intent.putExtra("KEY_LIMIT_MAX_IMAGE", 9)
                intent.putExtra("KEY_LIMIT_MIN_IMAGE", 2)
                generatorRewardClickListener.activity.startActivityForResult(intent, 1001)
            }
        }
    }

    override fun addSticker(sticker: TextStickerData) {
        when (kind) {
            12 -> {
                // Removes the sticker last handled before adding the new one, so the edited text
                // replaces it rather than duplicating it.
                val puz: CollageMakerNav = (target as CollageStickerCallbacks).activity
                puz.puzzleView.getStickers().remove(puz.puzzleView.getLastHandlingSticker())
                puz.puzzleView.addSticker(TextSticker(puz, sticker))
            }

            else -> {
                val pho: EditImageNav = (target as StickerListener).activity
                // The edited text takes the place, matrix and flips of the sticker it came from.
                (target as StickerListener).onStickerChanging(TextSticker(pho, sticker))
            }
        }
    }

    /**
     * The prompt is read before the field is cleared at the end; swapping those steps would start
     * the task with an empty prompt.
     */
    fun startLoading() {
        val sharedRequest = TextToImageRequest.instance
        val listener = target as GenerateImageClickListener
        val context: Context = listener.activity
        val prompt = listener.promptField.getText().toString()
        context.startActivity(Intent(context, LoadingNav::class.java))
        ImageTask(context, prompt).execute()
        listener.promptField.setText("")
    }

    /**
     * Makes the current sticker visible again and redraws only if it exists and is hidden;
     * otherwise nothing changes.
     */
    override fun onClose() {
        when (kind) {
            12 -> {
                val puzzleView: PuzzleView = (target as CollageStickerCallbacks).activity.puzzleView
                val current: Sticker? = puzzleView.currentSticker
                if (current != null && !current.visible) {
                    current.visible = true
                    puzzleView.invalidate()
                }
            }

            else -> {
                val photoEditorView: PhotoEditorView = (target as StickerListener).activity.photoEditorView
                val current: Sticker? = photoEditorView.currentSticker
                if (current != null && !current.visible) {
                    current.visible = true
                    photoEditorView.invalidate()
                }
            }
        }
    }

    /**
     * Takes and at once releases the target's monitor, so this returns only after any thread
     * inside a block synchronized on that lock has left it.
     */
    fun lock() {
        val lock: Lock = target as Lock
        synchronized(lock) {
        }
    }

    /**
     * A timeout sets the new-session flag; a new session starts here only if the process is in the
     * foreground. Otherwise the flag stays set for checkSession to act on later.
     */
    fun checkSessionTimeout() {
        val session = target as SessionComponent

        session.checkOnWorkerThread()

        val state: StoredState = session.getState()

        if (state.isSessionTimedOut(System.currentTimeMillis())) {
            session.getState().newSessionNeeded.setBoolean(true)

            val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()

            // Fills the passed object with this process's state, including the importance checked
            // next.
            ActivityManager.getMyMemoryState(runningAppProcessInfo)
            if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                session.getLogger().verbose.log("Detected application was in foreground")

                startSession(System.currentTimeMillis())
            }
        }
    }

    /**
     * When the service is disabled it returns before touching any stored state.
     */
    fun startSession(timeMillis: Long) {
        val session = target as SessionComponent
        session.checkOnWorkerThread()

        val service = session.service as MeasurementService

        if (!service.isEnabled()) {
            return
        }

        session.getState().lastActivityTime.setLong(timeMillis)

        val elapsedRealtime = SystemClock.elapsedRealtime()
        val logger: Logger = session.getLogger()
        logger.verbose.log(elapsedRealtime, "Session started, time")

        // session id is the start time in seconds
        val sessionId = timeMillis / 1000
        // The id is stored and the flag cleared after the user property is set, so checkSession
        // starts no further session until the next timeout.
        session.getAnalytics().setUserProperty(timeMillis, sessionId, "auto", "_sid")
        session.getState().sessionId.setLong(sessionId)
        session.getState().newSessionNeeded.setBoolean(false)

        val bundle = Bundle()
        bundle.putLong("_sid", sessionId)
        session.getAnalytics().logEvent("auto", "_s", bundle, timeMillis)

        val state = session.getState()

        val ffrValue = state.ffrValue.getString()

        // The "_ssr" event is logged only when a non-empty stored value exists.
        if (!TextUtils.isEmpty(ffrValue)) {
            val ssrBundle = Bundle()
            ssrBundle.putString("_ffr", ffrValue)
            session.getAnalytics().logEvent("auto", "_ssr", ssrBundle, timeMillis)
        }
    }

    /**
     * The timeout is tested against the previous activity time before it is overwritten. Reversing
     * these steps would make every check measure against the current time.
     */
    fun checkSession(timeMillis: Long, flag: Boolean) {
        val session = target as SessionComponent
        session.checkOnWorkerThread()
        session.checkInitialized()
        if (session.getState().isSessionTimedOut(timeMillis)) {
            session.getState().newSessionNeeded.setBoolean(true)
            val service = session.service as MeasurementService
            service.getAnalytics().resetSession()
        }
        session.getState().lastActivityTime.setLong(timeMillis)
        // The flag may have been set by this call or earlier by checkSessionTimeout.
        if (session.getState().newSessionNeeded.getBoolean()) {
            startSession(timeMillis)
        }
    }

    fun logEvent(level: Int, message: String?, args: List<*>, isService: Boolean, isInternal: Boolean) {
        // Level is mapped through CASES at index level - 1, so a level of 0 or one past the
        // array's end throws. Index 1 picks debug, 2 error, 3 warn, 4 verbose, and anything else
        // info.
        val index = LogLevelMapping.CASES[level - 1]
        val source = target as Component
        val logger: LevelLogger = when (index) {
            1 -> source.getLogger().debug
            // isService wins over isInternal: a service error stays a service error whatever
            // isInternal says.
            2 -> if (isService) {
                source.getLogger().serviceError
            } else if (!isInternal) {
                source.getLogger().error
            } else {
                source.getLogger().internalError
            }

            3 -> if (isService) {
                source.getLogger().serviceWarn
            } else if (!isInternal) {
                source.getLogger().warn
            } else {
                source.getLogger().internalWarn
            }

            4 -> source.getLogger().verbose
            else -> source.getLogger().info
        }
        // With one or two args they come before the message; with three the message comes first;
        // with none or more than three only the message is logged and the args are dropped.
        when (args.size) {
            1 -> logger.log(args[0], message)
            2 -> logger.log(args[0], message, args[1])
            3 -> logger.log(message, args[0], args[1], args[2])
            else -> logger.log(message)
        }
    }

    fun setStatus(type: ConsentType, code: Int) {
        // Both -20 and 0 map to API and 30 to INITIALIZATION. Any other code, for example 15,
        // becomes UNSET.
        val consentConfigSource: ConsentSource = if (code == -30) {
            ConsentSource.TCF
        } else if (code == -20) {
            ConsentSource.API
        } else if (code == -10) {
            ConsentSource.MANIFEST
        } else if (code == 0) {
            ConsentSource.API
        } else if (code != 30) {
            ConsentSource.UNSET
        } else {
            ConsentSource.INITIALIZATION
        }

        @Suppress("UNCHECKED_CAST")
        (target as EnumMap<ConsentType, ConsentSource>)[type] = consentConfigSource
    }

    override fun onFailure(th: Throwable) {
        val deferred: SettableFuture = this.target as LoadFuture
        val message = th.message
        // Only the message is kept, and it may be null; the throwable itself is not stored.
        synchronized(deferred) { deferred.set(LoadFailure(message, 8)) }
    }

    fun setConsent(type: ConsentType, consentConfigSource: ConsentSource) {
        @Suppress("UNCHECKED_CAST")
        (target as EnumMap<ConsentType, ConsentSource>)[type] = consentConfigSource
    }


    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun onComplete(task: Task<Any?>) {
        val exception = task.getException()
        // The exception is checked first, so a failed task resumes with a failure; cancellation is
        // looked at only when there is no exception.
        if (exception == null) {
            if (task.isCanceled()) {
                (target as CancellableContinuation).cancel(null)
            } else {
                val result = task.getResult()
                (target as CancellableContinuation).resumeWith(result)
            }
        } else {
            (target as CancellableContinuation).resumeWith(kotlin.createFailure(exception))
        }
    }

    override fun toString(): String {
        when (kind) {
            // The result has length 1 plus the number of consent types. A missing entry is written
            // as the UNSET code, which is the form parseConsent reads back.
            21 -> {
                // "1" followed by one source character per consent type
                val sb: StringBuilder = StringBuilder("1")
                @Suppress("UNCHECKED_CAST")
                val sources = target as EnumMap<ConsentType, ConsentSource>
                for (type in ConsentType.values()) {
                    val source = sources[type] ?: ConsentSource.UNSET
                    sb.append(source.code)
                }
                return sb.toString()
            }
        }
        // Other kinds use the default Object representation.
        return super.toString()
    }

    override fun onEvent(origin: String?, name: String?, params: Bundle?) {
        // Only a null or empty origin is accepted. Any other origin throws before anything is
        // logged.
        val empty = TextUtils.isEmpty(origin)
        val analytics = target as Analytics
        if (!empty) {
            throw IllegalStateException("Unexpected call on client side")
        }
        analytics.logEvent("auto", "_err", params, true, true, System.currentTimeMillis())
    }

    companion object {
        @kotlin.jvm.JvmStatic
        fun loadAd(context: Context, request: AdRequest, callback: AdLoadCallback) {
            AdFlags.initialize(context)
            // Background loading happens only when both flags are true, and initialize must run
            // first so the flags can be read. A non-Boolean flag value fails the cast.
            if (Flag.BACKGROUND_LOADING.get() as Boolean && FlagReaders.INSTANCE.reader.read(AdFlags.LOAD_IN_BACKGROUND) as Boolean) {
                AdExecutors.BACKGROUND.execute(
                        AdLoadRunnable(
                            context,
                            request,
                            callback,
                            3
                        )
                    )
            } else {
                AdLoader(context, request.builder)
                    .load(callback)
            }
        }

        @kotlin.jvm.JvmStatic
        fun parseStatus(value: String?): ActionHolder {
            // Null, empty or multi-character input gives UNINITIALIZED; only a single character is
            // parsed.
            val status = if (TextUtils.isEmpty(value) || value!!.length > 1) {
                ConsentStatus.UNINITIALIZED
            } else {
                ConsentStatusParser.parse((value.get(0)))
            }
            return ActionHolder(status, 22)
        }

        @kotlin.jvm.JvmStatic
        fun parseConsent(value: String): ActionHolder {
            val sources: EnumMap<ConsentType, ConsentSource> =
                EnumMap(ConsentType::class.java)
            // The string needs the leading '1' plus one character per consent type.
            if (value.length > ConsentType.values().size && value.get(0) == '1') {
                // each character after the leading '1' encodes the source of one consent type
                var i: Int = 1
                for (type in ConsentType.values()) {
                    val code = value.get(i)
                    i++
                    var source: ConsentSource = ConsentSource.UNSET
                    // A character that matches no source's code leaves that type UNSET.
                    for (candidate in ConsentSource.values()) {
                        if (candidate.code == code) {
                            source = candidate
                            break
                        }
                    }

                    sources.put(type, source)
                }
                return ActionHolder(sources)
            }
            // A malformed string yields an empty kind 21 map, whose toString is "1" followed by
            // the UNSET code for each type.
            return ActionHolder(21)
        }
    }
}
