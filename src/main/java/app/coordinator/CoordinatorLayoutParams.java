/*
 * Layout parameters for children of a CoordinatorLayout: margins plus gravity, anchor, keyline,
 * inset-edge and dodge settings, and an attached CoordinatorBehavior. Only the (Context,
 * AttributeSet) constructor reads XML attributes and inflates a behavior by class name through
 * reflection, caching constructors per thread. Every other constructor copies the base size and
 * margins and resets the coordinator fields to their defaults. Flag and bookkeeping fields such as
 * didBlockTouch, anchorView and boundsRect are not set here beyond their defaults.
 */
package app.coordinator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import resources.Styleables;

import static androidx.coordinatorlayout.R.styleable.*;

public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {
    /**
     * True when the layout_behavior attribute was present in XML, even if its value was empty and
     * behavior stayed null.
     */
    public boolean behaviorResolved;
    public CoordinatorBehavior behavior;
    public View anchorView;
    public int gravity;
    /**
     * -1 means no anchor; keylineIndex uses the same -1 default.
     */
    public int anchorId;
    public int keylineIndex;
    public int insetEdge;
    public int anchorGravity;
    public int dodgeInsetEdges;
    public boolean didBlockInteraction;
    public boolean didChangeAfterEvent;
    public int insetLeft;
    public int insetTop;
    public View dependentView;
    public boolean didBlockTouch;
    public final Rect boundsRect;
    // CoordinatorLayout keeps these three package-private; the same values, held here.
    static final String WIDGET_PACKAGE_NAME = CoordinatorLayout.class.getPackage().getName();
    static final Class[] CONSTRUCTOR_PARAMS = {Context.class, AttributeSet.class};
    /**
     * One name-to-constructor map per thread, created lazily on first inflation, so inflating on
     * several threads shares no map.
     */
    static final ThreadLocal<Map<String, Constructor>> sConstructors = new ThreadLocal<>();

    public CoordinatorLayoutParams() {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
        super(-2, -2);
        this.behaviorResolved = false;
        this.gravity = 0;
        this.insetEdge = 0;
        this.keylineIndex = -1;
        this.anchorId = -1;
        this.anchorGravity = 0;
        this.dodgeInsetEdges = 0;
        this.boundsRect = new Rect();
    }

    public CoordinatorLayoutParams(CoordinatorLayoutParams newLayoutParams) {
        // Only size and margins come from the source; gravity, anchor, keyline and behavior are
        // reset, not copied.
        super(newLayoutParams);
        this.behaviorResolved = false;
        this.gravity = 0;
        this.insetEdge = 0;
        this.keylineIndex = -1;
        this.anchorId = -1;
        this.anchorGravity = 0;
        this.dodgeInsetEdges = 0;
        this.boundsRect = new Rect();
    }

    public CoordinatorLayoutParams(Context context, AttributeSet as) {
        super(context, as);
        this.behaviorResolved = false;
        this.gravity = 0;
        this.insetEdge = 0;
        this.keylineIndex = -1;
        this.anchorId = -1;
        this.anchorGravity = 0;
        this.dodgeInsetEdges = 0;
        this.boundsRect = new Rect();
        // Values are read by androidx styleable indices, so Styleables.coordinatorLayoutParams
        // must list the attributes in the same positions.
        TypedArray a = context.obtainStyledAttributes(as, Styleables.coordinatorLayoutParams);
        this.gravity = a.getInteger(CoordinatorLayout_Layout_android_layout_gravity, 0);
        this.anchorId = a.getResourceId(CoordinatorLayout_Layout_layout_anchor, -1);
        this.insetEdge = a.getInteger(CoordinatorLayout_Layout_layout_insetEdge, 0);
        this.keylineIndex = a.getInteger(CoordinatorLayout_Layout_layout_keyline, -1);
        this.anchorGravity = a.getInt(CoordinatorLayout_Layout_layout_anchorGravity, 0);
        this.dodgeInsetEdges = a.getInt(CoordinatorLayout_Layout_layout_dodgeInsetEdges, 0);
        this.behaviorResolved = a.hasValue(CoordinatorLayout_Layout_layout_behavior);
        if (this.behaviorResolved) {
            String str = a.getString(CoordinatorLayout_Layout_layout_behavior);
            CoordinatorBehavior behavior;
            if (TextUtils.isEmpty(str)) {
                behavior = null;
            } else {
                // A leading dot is relative to the app package; a name without dots is relative to the widget package
                if (str.startsWith(".")) {
                    str = context.getPackageName() + str;
                } else if (str.indexOf(46) < 0) {
                    String widgetPackageName = WIDGET_PACKAGE_NAME;
                    if (!TextUtils.isEmpty(widgetPackageName)) {
                        str = widgetPackageName + "." + str;
                    }
                }
                try {
                    // Constructors are cached per thread by class name
                    ThreadLocal cacheTl = sConstructors;
                    Map map = (Map) cacheTl.get();
                    if (map == null) {
                        map = new HashMap();
                        cacheTl.set(map);
                    }
                    Constructor constructor = (Constructor) map.get(str);
                    if (constructor == null) {
                        // The class is loaded without running static initializers. getConstructor
                        // finds only a public (Context, AttributeSet) constructor, so a behavior
                        // class without one fails here.
                        constructor = Class.forName(str, false, context.getClassLoader())
                                .getConstructor(CONSTRUCTOR_PARAMS);
                        constructor.setAccessible(true);
                        map.put(str, constructor);
                    }
                    // Each params object gets a new behavior instance; only the constructor lookup
                    // is cached. Any reflection failure, including a bad cast, is wrapped in a
                    // RuntimeException naming the class.
                    behavior = (CoordinatorBehavior) constructor.newInstance(context, as);
                }
                catch (Exception e) {
                    throw new RuntimeException("Could not inflate Behavior subclass " + str, e);
                }
            }
            this.behavior = behavior;
        }
        a.recycle();
        CoordinatorBehavior behavior = this.behavior;
        if (behavior != null) {
            // Called after every attribute is set, so the behavior sees the final gravity, anchor
            // and keyline values.
            behavior.onAttachedToLayoutParams(this);
        }
    }

    /**
     * Maps a flag index to its field: 0 reads didBlockTouch, 1 reads didChangeAfterEvent, and any
     * other index returns false.
     */
    public final boolean hasFlag(int which) {
        if (which != 0) {
            if (which != 1) {
                return false;
            }
            return this.didChangeAfterEvent;
        }
        return this.didBlockTouch;
    }

    public CoordinatorLayoutParams(ViewGroup.LayoutParams params) {
        super(params);
        this.behaviorResolved = false;
        this.gravity = 0;
        this.insetEdge = 0;
        this.keylineIndex = -1;
        this.anchorId = -1;
        this.anchorGravity = 0;
        this.dodgeInsetEdges = 0;
        this.boundsRect = new Rect();
    }

    public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams params) {
        super(params);
        this.behaviorResolved = false;
        this.gravity = 0;
        this.insetEdge = 0;
        this.keylineIndex = -1;
        this.anchorId = -1;
        this.anchorGravity = 0;
        this.dodgeInsetEdges = 0;
        this.boundsRect = new Rect();
    }
}
