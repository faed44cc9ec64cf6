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
import d0.CoordinatorLayout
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
import app.sticker2.Sticker
import app.sticker2.TextSticker
import text.TextEditorDialogFragment as TextEditorDialog
import text.TextEditorListener
import text.TextStickerData as TextEditorResult
import ads.LoadSuccess
import ads.LoadFuture
import ads.Flag
import ads.LoadFailure
import ads.AdFlags
import com.google.android.gms.internal.ads.mn
import ads.AdLoader
import ads.FutureCallback
import ads.SettableFuture
import ads.AdExecutors
import ads.AdLoadCallback
import ads.AdLoadRunnable
import ads.AdRequest
import ads.FlagReaders
import ads.LoadResult
import f8.c1_2
import f8.g3_2
import f8.i1_2
import f8.l0_2
import f8.r1_2
import f8.s1_2
import f8.t0_2
import f8.t1_2
import f8.w3_2
import f8.y0_2
import f8.z0_2
import f8.z1_2
import java.util.Collections
import java.util.EnumMap
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Objects
import kotlin.coroutines.Continuation
import androidx.core.view.ViewCompat
import androidx.core.view.OnApplyWindowInsetsListener

/**
 * One class serves many unrelated roles; kind picks the role and fixes the runtime type of target,
 * so every method casts target to the type its kind put there and fails with ClassCastException on
 * any other kind.
 */
class ActionHolder : FutureCallback, j8.c_2, a1.b_2, OnApplyWindowInsetsListener, a1.i_2, TextEditorListener, w3_2 {
    val target: Any?
    var kind: Int = 0

    constructor(target: Any?, kind: Int) : super() {
        this.kind = kind
        this.target = target
    }

    constructor(config: y0_2) {
        kind = 23
        com.google.android.gms.common.internal.Preconditions.checkNotNull(config)
        target = config
    }

    constructor(source: a2.j) {
        kind = 8
        // Copying into a fresh HashMap before wrapping means later changes to source.a do not show
        // through this view.
        target = Collections.unmodifiableMap(HashMap(source.a))
    }

    constructor(map: EnumMap<s1_2, f8.i_2>) {
        kind = 21
        // A private copy, so later changes to the caller's map are not seen here and setStatus
        // writes never reach it.
        val sources = EnumMap<s1_2, f8.i_2>(s1_2::class.java)
        target = sources
        sources.putAll(map)
    }

    constructor(produceNewData: (Any?) -> Any?) {
        kind = 4
        target = produceNewData
    }

    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory) {
        kind = 3
        target = ViewModelProvider(store, factory)
    }

    constructor(kind: Int) {
        this.kind = kind
        // Only kinds 20 and 21 get a mutable container; every other kind shares the same bb.b_2.d
        // value.
        target = when (kind) {
            20 -> LinkedHashSet<Any?>()
            21 -> EnumMap<s1_2, f8.i_2>(s1_2::class.java)
            else -> bb.b_2.d
        }
    }

    constructor(view: TextView) {
        kind = 28
        androidx.core.util.Preconditions.checkNotNull(view, "textView cannot be null")
        target = g1.h_2(view)
    }

    constructor(text: EditText) {
        kind = 27
        androidx.core.util.Preconditions.checkNotNull(text, "editText cannot be null")
        target = g1.a_2(text)
    }

    @Suppress("UNCHECKED_CAST")
    override fun a(exception: a1.a_2): Any? = (target as (Any?) -> Any?).invoke(exception)

    override fun onApplyWindowInsets(view: View, u: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            10 -> {
                val coordinatorLayout = target as CoordinatorLayout
                // Skipping equal insets avoids a relayout on every dispatch with unchanged values.
                if (!Objects.equals(coordinatorLayout.lastInsets, u)) {
                    coordinatorLayout.lastInsets = u
                    val hasInsets = u.getSystemWindowInsetTop() > 0
                    coordinatorLayout.drawStatusBarBackground = hasInsets
                    // Drawing is only needed when there are insets to paint or a background
                    // exists; otherwise the layout opts out of onDraw.
                    coordinatorLayout.setWillNotDraw(!hasInsets && coordinatorLayout.getBackground() == null)
                    if (!u.isConsumed()) {
                        val childCount = coordinatorLayout.childCount
                        var insets: WindowInsetsCompat = u
                        for (i2 in 0..<childCount) {
                            val child = coordinatorLayout.getChildAt(i2)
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
                    coordinatorLayout.requestLayout()
                }
                return u
            }

            else -> {
                val activity = (target as TextEditorDialog).requireDialog()
                // Bottom inset is passed as 0, so the decor view receives left, top and right
                // insets but none at the bottom.
                val m = ViewCompat.onApplyWindowInsets(activity.getWindow()!!.getDecorView(), u.replaceSystemWindowInsets(u.getSystemWindowInsetLeft(), 0, u.getSystemWindowInsetRight(), u.getSystemWindowInsetBottom()))
                return m
            }
        }
    }

    override fun onSuccess(o: Any?) {
        val target: SettableFuture = target as LoadFuture
        val event: LoadResult? = o as LoadResult?
        synchronized(target) { target.set(LoadSuccess(event, 27)) }
    }

    override fun d(p: (Any?, Any?) -> Any?, d: Continuation<Any?>): Any? =
        (target as a1.i_2).d(d1.c_2(p, null), d)

    @Synchronized
    fun unregister(route: bb.g0_2) {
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
        // Local and anonymous classes have no qualified name, so they cannot produce a stable key
        // and are rejected.
        val kotlinClass = modelClass.kotlin
        val canonicalName = kotlinClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString())

        // The key is built from the qualified class name, so the same class always maps to the
        // same stored ViewModel within one store.
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"

        return (target as ViewModelProvider).get(key, modelClass as Class<ViewModel>)
    }

    override fun getData(): ua.c_2 = (target as a1.i_2).getData()

    fun launchActivity() {
        when (kind) {
            13 -> {
                val mainActivity = target as FinalScreenListener
                val intent = Intent(
                    mainActivity.activity,
                    FinalActNav::class.java
                )
                // finish() follows startActivity so the current screen leaves the back stack and
                // Back does not return to it.
                mainActivity.activity.startActivity(intent)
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

                // Request code 233 must match the one the activity checks in its result handler;
                // the picker is limited to a single image with no camera or preview.
                activity.startActivityForResult(intent, 233)
            }

            else -> {
                val generatorRewardClickListener = target as GeneratorRewardClickListener
                val intent = Intent(generatorRewardClickListener.activity, PickImageActivity::class.java)
                // The collage picker asks for between 2 and 9 images; 1001 is the request code the
                // host expects back.
                intent.putExtra("KEY_LIMIT_MAX_IMAGE", 9)
                intent.putExtra("KEY_LIMIT_MIN_IMAGE", 2)
                generatorRewardClickListener.activity.startActivityForResult(intent, 1001)
            }
        }
    }

    override fun addSticker(sticker: TextEditorResult) {
        when (kind) {
            12 -> {
                val puz: CollageMakerNav = (target as CollageStickerCallbacks).activity
                // Removing the sticker being edited before adding the new one replaces it, so
                // editing text does not leave a duplicate behind.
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

    fun startLoading() {
        val sharedRequest = TextToImageRequest.instance
        val listener = target as GenerateImageClickListener
        val context: Context = listener.activity
        val prompt = listener.promptField.getText().toString()
        // The loading screen opens before the task runs; the prompt is read first because the
        // field is cleared only after the task is started.
        context.startActivity(Intent(context, LoadingNav::class.java))
        ImageTask(context, prompt).execute()
        listener.promptField.setText("")
    }

    override fun onClose() {
        when (kind) {
            12 -> {
                val puzzleView: PuzzleView = (target as CollageStickerCallbacks).activity.puzzleView
                val current: Sticker? = puzzleView.currentSticker
                // Invalidating only on a hidden-to-visible change avoids redraws when nothing
                // changes.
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

    fun lock() {
        val b: bb.h_2 = target as bb.h_2
        synchronized(b) {
        }
    }

    fun checkSessionTimeout() {
        val fragmentAppMeasurement = target as g3_2

        fragmentAppMeasurement.q()

        val timeSessionTimeout: t0_2 = fragmentAppMeasurement.o()

        // A timed-out session is marked as needing a new one; a new session starts here only when
        // the process is in the foreground.
        if (timeSessionTimeout.w(System.currentTimeMillis())) {
            fragmentAppMeasurement.o().I.a(true)

            val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()

            ActivityManager.getMyMemoryState(runningAppProcessInfo)
            // 100 is IMPORTANCE_FOREGROUND
            if (runningAppProcessInfo.importance == 100) {
                fragmentAppMeasurement.d().J.h("Detected application was in foreground")

                startSession(System.currentTimeMillis())
            }
        }
    }

    fun startSession(timeMillis: Long) {
        val fragmentAppMeasurement = target as g3_2
        fragmentAppMeasurement.q()

        val fragmentController = fragmentAppMeasurement.w_3 as i1_2

        // No session starts while this check fails; the timestamp and flags are then left
        // unchanged.
        if (!fragmentController.h()) {
            return
        }

        fragmentAppMeasurement.o().M.b(timeMillis)

        val elapsedRealtime = SystemClock.elapsedRealtime()
        val logger: l0_2 = fragmentAppMeasurement.d()
        logger.J.f(elapsedRealtime, "Session started, time")

        // session id is the start time in seconds
        val l2 = timeMillis / 1000
        fragmentAppMeasurement.r().x(timeMillis, l2, "auto", "_sid")
        fragmentAppMeasurement.o().N.b(l2)
        // Cleared after the new id is stored so a later checkSession does not start another
        // session for the same period.
        fragmentAppMeasurement.o().I.a(false)

        val bundle = Bundle()
        bundle.putLong("_sid", l2)
        fragmentAppMeasurement.r().I("auto", "_s", bundle, timeMillis)

        val measurementService = fragmentAppMeasurement.o()

        val string = measurementService.S.j()

        // The _ssr event is sent only when a stored value exists; an empty or missing value sends
        // nothing.
        if (!TextUtils.isEmpty(string)) {
            val bundle2 = Bundle()
            bundle2.putString("_ffr", string)
            fragmentAppMeasurement.r().I("auto", "_ssr", bundle2, timeMillis)
        }
    }

    fun checkSession(timeMillis: Long, flag: Boolean) {
        val fragmentAppMeasurement = target as g3_2
        fragmentAppMeasurement.q()
        fragmentAppMeasurement.x()
        // The last-activity time is updated after the timeout check, so the check sees the
        // previous value.
        if (fragmentAppMeasurement.o().w(timeMillis)) {
            fragmentAppMeasurement.o().I.a(true)
            val fragmentController = fragmentAppMeasurement.w_3 as i1_2
            fragmentController.m().z()
        }
        fragmentAppMeasurement.o().M.b(timeMillis)
        if (fragmentAppMeasurement.o().I.b()) {
            startSession(timeMillis)
        }
    }

    fun logEvent(level: Int, message: String?, args: List<*>, isService: Boolean, isInternal: Boolean) {
        // The level is mapped through a lookup table before choosing a logger; unmapped indices
        // fall to the default logger.
        val index = c1_2.a[level - 1]
        val source = target as z0_2
        val logger: mn = when (index) {
            1 -> source.d().I
            // For levels 2 and 3, service messages, non-internal messages and internal messages
            // each go to a separate logger.
            2 -> if (isService) {
                source.d().C
            } else if (!isInternal) {
                source.d().D
            } else {
                source.d().B
            }

            3 -> if (isService) {
                source.d().F
            } else if (!isInternal) {
                source.d().G
            } else {
                source.d().E
            }

            4 -> source.d().J
            else -> source.d().H
        }
        // One to three arguments use the matching overload; zero or more than three log only the
        // message and drop the arguments.
        when (args.size) {
            1 -> logger.f(args[0], message)
            2 -> logger.g(args[0], message, args[1])
            3 -> logger.i(message, args[0], args[1], args[2])
            else -> logger.h(message)
        }
    }

    fun setStatus(type: s1_2, code: Int) {
        // Both -20 and 0 map to API; 30 maps to INITIALIZATION and any other unlisted code,
        // including positive ones, maps to UNSET.
        val consentConfigSource: f8.i_2 = if (code == -30) {
            f8.i_2.TCF
        } else if (code == -20) {
            f8.i_2.API
        } else if (code == -10) {
            f8.i_2.MANIFEST
        } else if (code == 0) {
            f8.i_2.API
        } else if (code != 30) {
            f8.i_2.UNSET
        } else {
            f8.i_2.INITIALIZATION
        }

        @Suppress("UNCHECKED_CAST")
        (target as EnumMap<s1_2, f8.i_2>)[type] = consentConfigSource
    }

    override fun onFailure(th: Throwable) {
        val deferred: SettableFuture = this.target as LoadFuture
        val message = th.message
        synchronized(deferred) { deferred.set(LoadFailure(message, 8)) }
    }

    fun setConsent(type: s1_2, consentConfigSource: f8.i_2) {
        @Suppress("UNCHECKED_CAST")
        (target as EnumMap<s1_2, f8.i_2>)[type] = consentConfigSource
    }


    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun onComplete(t: j8.h_2) {
        val exception = t.g()
        if (exception == null) {
            // A cancelled task resumes with null; a failure resumes with the exception, never with
            // a result.
            if ((t as j8.o_2).d) {
                (target as ra.e_2).i(null)
            } else {
                val result = t.h()
                (target as ra.e_2).resumeWith(result)
            }
        } else {
            (target as ra.e_2).resumeWith(kotlin.createFailure(exception))
        }
    }

    override fun toString(): String {
        when (kind) {
            21 -> {
                // "1" followed by one source character per consent type
                val sb: StringBuilder = StringBuilder("1")
                @Suppress("UNCHECKED_CAST")
                val sources = target as EnumMap<s1_2, f8.i_2>
                // Iterating values() rather than the map keeps one character per type in enum
                // order, even for types the map lacks.
                for (type in s1_2.values()) {
                    val source = sources[type] ?: f8.i_2.UNSET
                    sb.append(source.w)
                }
                return sb.toString()
            }
        }
        return super.toString()
    }

    override fun zza(origin: String?, name: String?, params: Bundle?) {
        val empty = TextUtils.isEmpty(origin)
        val analytics = target as z1_2
        // Only calls with an empty origin are accepted; they are logged as an _err event with
        // origin "auto".
        if (!empty) {
            throw IllegalStateException("Unexpected call on client side")
        }
        analytics.J("auto", "_err", params, true, true, System.currentTimeMillis())
    }

    companion object {
        @kotlin.jvm.JvmStatic
        fun loadAd(context: Context, request: AdRequest, callback: AdLoadCallback) {
            AdFlags.initialize(context)
            // Loading moves to a background executor only when both checks pass; otherwise it runs
            // directly on the caller's thread.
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
            // Only a single character is parsed; null, empty or longer input all fall back to
            // UNINITIALIZED rather than failing.
            val status = if (TextUtils.isEmpty(value) || value!!.length > 1) {
                r1_2.UNINITIALIZED
            } else {
                t1_2.b((value.get(0)))
            }
            return ActionHolder(status, 22)
        }

        @kotlin.jvm.JvmStatic
        fun parseConsent(value: String): ActionHolder {
            val sources: EnumMap<s1_2, f8.i_2> =
                EnumMap(s1_2::class.java)
            // The string needs the leading '1' plus one character per consent type.
            if (value.length > s1_2.values().size && value.get(0) == '1') {
                // each character after the leading '1' encodes the source of one consent type
                var i: Int = 1
                for (type in s1_2.values()) {
                    val charAt = value.get(i)
                    i++
                    var source: f8.i_2 = f8.i_2.UNSET
                    for (candidate in f8.i_2.values()) {
                        if (candidate.w == charAt) {
                            source = candidate
                            break
                        }
                    }

                    sources.put(type, source)
                }
                return ActionHolder(sources)
            }
            // Kind 21 with an empty EnumMap, so a malformed string yields no sources at all rather
            // than a partial map.
            return ActionHolder(21)
        }
    }
}
