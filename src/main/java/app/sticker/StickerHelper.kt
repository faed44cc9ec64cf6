/*
 * Acts as one multi-purpose helper whose integer mode picks the behaviour of several interface
 * methods: view-model factory, object constructor, provider, status-to-exception mapper, and
 * sticker icon touch handling (scale and rotate on move; rotate back, delete, click or flip on
 * release). Alongside these sit View compatibility helpers that either call a compat API or reach
 * hidden View members through reflection. The outcome of each lookup or compat attempt is cached
 * in companion flags shared by every instance, so a failed attempt is made only once per process.
 */
package app.sticker

import android.graphics.Matrix
import android.graphics.Path
import android.util.Log
import android.view.MotionEvent
import android.view.View

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.common.api.Status

import viewcompat.ViewAlphaCompat
import viewcompat.ViewMatrixCompat

import fragment.FragmentStateModel

import java.lang.reflect.InvocationTargetException
import java.security.MessageDigest
import java.util.ArrayList
import java.util.Arrays

import stickerview.FixedSizeSticker

import kotlin.jvm.internal.ClassReference

import com.google.android.gms.common.api.ResolvableApiException
import app.task.StatusException

import com.google.gson.internal.ObjectConstructor

import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.view.menu.MenuBuilder

import javax.inject.Provider

import com.bumptech.glide.load.Option
import iconevents.StickerIconEvent
import com.google.android.gms.common.api.internal.StatusExceptionMapper
import registry.HelperRegistry
import model.DefaultModel
import factory.FactoryHelper
import extras.ModelExtras
import state.StateEntry
import params.ParamValue
import defaults.DefaultObject

// The mode selects which behaviour the shared methods use.
open class StickerHelper(@JvmField val mode: Int) : Option.CacheKeyUpdater<Any>, ViewModelProvider.Factory, StickerIconEvent, ObjectConstructor<Any?>,
    StatusExceptionMapper, MenuPresenter.Callback, Provider<Any?> {

    /**
     * Both parameters are ignored and mode is fixed at 24, which none of the mode switches below
     * names, so this helper takes the default branch everywhere.
     */
    constructor(first: ParamValue, second: ParamValue) : this(24) {
        if (!(0.0f <= 0.0f)) {
            throw IllegalArgumentException()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (mode) {
            6 -> FragmentStateModel(true)
            else -> DefaultModel()
        } as T
    }



    override fun onActionDown(view: StickerView, event: MotionEvent) {

    }

    private fun onUp(view: StickerView, event: MotionEvent) {

    }

    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        return false
    }

    override fun onCloseMenu(menu: MenuBuilder, allMenusClosing: Boolean) {

    }

    /**
     * Mode 16 returns a new empty ArrayList and other modes a new DefaultObject; nothing is reused
     * between calls.
     */
    override fun construct(): Any? {
        return when (mode) {
            16 -> ArrayList<Any?>()
            else -> DefaultObject()
        }
    }


    override fun update(bytes: ByteArray, value: Any, digest: MessageDigest) {

    }
    companion object {
        /**
         * Stays null when the reflective lookup failed; viewFlagsFetched records that the lookup
         * was tried, so a missing field is not searched for again.
         */
        @JvmField
        var viewFlagsField:
                java.lang.reflect.Field? = null
        @JvmField
        var viewFlagsFetched = false
        /**
         * These start true and drop to false for good after the first NoSuchMethodError, after
         * which the compat call is skipped for all instances.
         */
        @JvmField
        var canTransformMatrix = true
        @JvmField
        var canInverseMatrix = true
        /**
         * Stays null when the lookup failed; setFrameFetched marks the attempt as done either way.
         */
        @JvmField
        var setFrameMethod: java.lang.reflect.Method? = null
        @JvmField
        var setFrameFetched = false
        @JvmField
        var hasAlphaApi = true



        @JvmStatic
        fun dispatch(vararg args: Any?) {
            for (helper in HelperRegistry.helpers) {
                val argsCopy = Arrays.copyOf(args, args.size)
                dispatch(*argsCopy)
            }
        }

        /**
         * Builds a fresh Path with one straight segment, e.g. (0,0) to (10,5) gives a single line
         * between those points.
         */
        @JvmStatic
        fun createLinePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }
    }





     /**
      * Looks up the method on the first call only; if it is absent, the lookup is logged once and
      * later calls do nothing.
      */
     fun applyFrame(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        // View.setFrame is hidden, so it is looked up once by reflection
        if (!StickerHelper.setFrameFetched) {
            try {
                StickerHelper.setFrameMethod = View::class.java
                    .getDeclaredMethod("setFrame",
                        Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                StickerHelper.setFrameMethod!!.setAccessible(true)
            } catch (e: NoSuchMethodException) {
                Log.i("ViewUtilsApi19", "Failed to retrieve setFrame method", e)
            }
            // Set outside the try so a failed lookup also counts as fetched.
            StickerHelper.setFrameFetched = true
        }
        if (StickerHelper.setFrameMethod != null) {
            try {
                StickerHelper.setFrameMethod!!.invoke(view, left, top, right, bottom)
            } catch (ignored: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
                // Unwraps the reflection wrapper so the caller sees the exception setFrame itself
                // threw.
                throw RuntimeException(e.cause)
            }
        }
    }

     /**
      * On NoSuchMethodError the compat path is disabled and this same call falls through to
      * View.alpha, so the value is still applied.
      */
     fun setAlphaCompat(view: View, f: Float) {
        if (hasAlphaApi) {
            try {
                ViewAlphaCompat.setAlpha(view, f)
                return
            } catch (unused: NoSuchMethodError) {
                hasAlphaApi = false
            }
        }
        view.alpha = f
    }

    /**
     * Same fallback as setAlphaCompat: a failed compat read switches this and later reads to
     * View.alpha.
     */
    fun getAlphaCompat(view: View): Float {
        if (hasAlphaApi) {
            try {
                return ViewAlphaCompat.getAlpha(view)
            } catch (unused: NoSuchMethodError) {
                hasAlphaApi = false
            }
        }
        return view.alpha
    }


    /**
     * Example: stored flags 0x1F and i = 0x4 give 0x1F and ~0xC = 0x13, then 0x13 or 0x4 = 0x17;
     * bits of i outside 0xC are also added.
     */
    fun setViewFlags(view: View, i: Int) {
        if (!StickerHelper.viewFlagsFetched) {
            try {
                StickerHelper.viewFlagsField =
                    View::class.java.getDeclaredField("mViewFlags")
                StickerHelper.viewFlagsField!!.setAccessible(true)
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ")
            }
            StickerHelper.viewFlagsFetched = true
        }
        val field = StickerHelper.viewFlagsField
        if (field != null) {
            try {
                val fieldGetInt = field.getInt(view)
                // Keeps every flag except the bits of mask 0xC, then adds the given ones
                field.setInt(
                    view, i or (fieldGetInt and 12.inv())
                )
            } catch (e: IllegalAccessException) { }
        }
    }



    /**
     * Unlike the alpha helpers there is no fallback, so after a NoSuchMethodError the matrix is
     * left untouched on every later call.
     */
    fun applyTransformMatrix(view: View, matrix: Matrix?) {
        if (canTransformMatrix) {
            try {
                ViewMatrixCompat.transformMatrix(view, matrix)
            } catch (unused: NoSuchMethodError) {
                canTransformMatrix = false
            }
        }
    }

     fun applyInverseMatrix(view: View, matrix: Matrix?) {
        if (canInverseMatrix) {
            try {
                ViewMatrixCompat.inverseTransformMatrix(view, matrix)
            } catch (unused: NoSuchMethodError) {
                canInverseMatrix = false
            }
        }
    }

    /**
     * dataSource must be a StateEntry or the cast throws ClassCastException.
     */
    fun getStateCount(dataSource: Any): Int {
        return (dataSource as StateEntry).count
    }


    fun isStateFlagged(dataSource: Any): Boolean {
        return (dataSource as StateEntry).flagged
    }



    /**
     * Mode 15 leaves the items as they are; other modes require a MutableList and empty it in
     * place.
     */
    fun clearItems(items: Any) {
        when (mode) {
            15 -> {
            }
            else -> (items as MutableList<*>).clear()
        }
    }

    private fun resetItem(item: Any?) {

    }


    private fun onDown(view: StickerView, event: MotionEvent) {

    }

    /**
     * Modes 8 to 11 ignore moves; other modes scale and rotate the handling sticker about
     * view.midPoint.
     */
    override fun onActionMove(view: StickerView, event: MotionEvent) {
        when (mode) {
            8, 9, 10, 11 -> {
            }
            else -> {
                val currentSticker = view.handlingSticker
                if (currentSticker != null) {
                    // Icon stickers with iconType 10 or 11 are not moved; other icon stickers are
                    // scaled but not rotated.
                    val isDrawable = currentSticker is IconSticker
                    if (isDrawable) {
                        val iconType = (currentSticker as IconSticker).iconType
                        if (iconType == 10 || iconType == 11) {
                            return
                        }
                    }

                    // A FixedSizeSticker reuses oldDistance, so its scale works out to exactly 1.
                    val distance = if (currentSticker is FixedSizeSticker) {
                        view.oldDistance
                    } else {
                        StickerView.calculateDistance(view.midPoint.x, view.midPoint.y, event.x, event.y)
                    }
                    val rotation = StickerView.calculateRotation(
                        view.midPoint.x,
                        view.midPoint.y,
                        event.x,
                        event.y
                    )
                    val tmpMatrix = view.moveMatrix
                    // Starting from the down snapshot on each event keeps transforms from stacking
                    // across move events.
                    tmpMatrix.set(view.downMatrix)
                    // Example: oldDistance 100 and a current distance of 150 give scale 1.5; with
                    // rotation 30 and oldRotation 10, the sticker turns by 20 degrees.
                    val scale = distance / view.oldDistance
                    tmpMatrix.postScale(scale, scale, view.midPoint.x, view.midPoint.y)
                    if (!isDrawable) {
                        tmpMatrix.postRotate(rotation - view.oldRotation, view.midPoint.x, view.midPoint.y)
                    }
                    view.handlingSticker.setMatrix(tmpMatrix)
                }
            }
        }
    }

    private fun onMove(view: StickerView, event: MotionEvent) {

    }



    private fun onScale(view: StickerView, event: MotionEvent) {

    }

    private fun onFlip(view: StickerView, event: MotionEvent) {

    }

    private fun onZoom(view: StickerView, event: MotionEvent) {

    }

    private fun onRotate(view: StickerView, event: MotionEvent) {

    }



    /**
     * Delegates to FactoryHelper, passing this helper as the factory.
     */
    fun create(classReference: ClassReference?, extras: ModelExtras?): ViewModel {
        return FactoryHelper.create(this, classReference, extras)
    }

    override fun onActionUp(view: StickerView, event: MotionEvent) {
        when (mode) {
            // Mode 8 reads the sticker's angle from matrix values 0 (scale x) and 1 (skew x); e.g.
            // a 30-degree rotation gives values -0.5 and 0.866, atan2 yields -30, the double
            // negation gives -30, so the down snapshot is turned back by 30 degrees about
            // midPoint.
            8 -> {
                val tmpMatrix = view.moveMatrix
                tmpMatrix.set(view.downMatrix)
                val currentSticker = view.getCurrentSticker()
                val stickerMatrix = currentSticker.stickerMatrix
                val values = currentSticker.matrixValues
                stickerMatrix.getValues(values)
                val skew = values[1].toDouble()
                stickerMatrix.getValues(values)
                val degrees = -(Math.toDegrees(-Math.atan2(skew, values[0].toDouble())).toFloat())
                tmpMatrix.postRotate(degrees, view.midPoint.x, view.midPoint.y)
                view.handlingSticker.setMatrix(tmpMatrix)
            }
            // Mode 9 deletes the handling sticker only when it is in the list, otherwise it just
            // logs.
            9 -> {
                val sticker = view.handlingSticker
                val stickers = view.stickers
                if (stickers.contains(sticker)) {
                    stickers.remove(sticker)
                    val listener = view.operationListener
                    if (listener != null) {
                        listener.onStickerDeleted()
                    }
                    // Cleared only if the listener has not already switched to another sticker.
                    if (view.handlingSticker === sticker) {
                        view.handlingSticker = null
                    }
                    view.invalidate()
                } else {
                    Log.d("StickerView", "remove: the sticker is not in this StickerView")
                }
            }
            // Mode 10 passes the handling sticker to the listener's icon-click callback.
            10 -> view.operationListener.onStickerIconClicked(view.handlingSticker)
            // Mode 11 passes view.midPoint to mapCenterPoint and then mirrors the matrix
            // horizontally about it; toggling the flag means a second flip restores the original
            // orientation.
            11 -> {
                val sticker = view.handlingSticker
                if (sticker != null) {
                    sticker.mapCenterPoint(view.midPoint)
                    val stickerMatrix = sticker.stickerMatrix
                    stickerMatrix.preScale(-1.0f, 1.0f, view.midPoint.x, view.midPoint.y)
                    sticker.flippedHorizontally = !sticker.flippedHorizontally
                    view.invalidate()
                }
            }
            else -> {
                if (view.getOnStickerOperationListener() != null) {
                    val listener = view.getOnStickerOperationListener()
                    view.getCurrentSticker()
                }
            }
        }
    }

    private fun onDelete(view: StickerView, event: MotionEvent) {

    }

    /**
     * Each call builds a new exception wrapping the given status; nothing is thrown here.
     */
    override fun getException(status: Status): Exception {
        // A non-null status.resolution picks the resolvable exception type.
        return if (status.resolution != null) ResolvableApiException(status) else StatusException(status)
    }


    /**
     * Mode 0 yields ProvidedComponent(1) and other modes ProvidedComponent(0), each a new
     * instance.
     */
    override fun get(): Any? {
        return when (mode) {
            0 -> ProvidedComponent(1)
            else -> ProvidedComponent(0)
        }
    }




    /**
     * Both branches call the single-argument create, so extras is ignored and mode only matters
     * inside that call.
     */
    fun <T : ViewModel> create(modelClass: Class<T>, extras: ModelExtras?): T {
        return when (mode) {
            6 -> create(modelClass)
            else -> create(modelClass)
        }
    }




    private fun onCancel(view: StickerView, event: MotionEvent) {

    }
}
