/*
 * Unit tests for the 2D node layer: curve values read from Easing2, actions driven by update on a
 * Container2, hit tests through a parent's position, and the ordering of children by depth.
 * Easing2 keeps its table, flag and overshoot as statics, so the class-level setup resets them
 * once before any curve is read. Each test builds fresh nodes through node(), so no node state
 * carries from one test to another.
 */
package com.valritor.sweets3;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

/** The easing table, actions on nodes, hit testing and the depth order of children. */
public class GraphicsTest {
    /**
     * Runs once for the class, before any test; the curve tests below depend on the overshoot
     * value set here.
     */
    @BeforeClass
    public static void globals() {
        Easing2.easings = new Easing[31];
        Easing2.initialized = false;
        Easing2.overshoot = 1.70158f;
    }

    /**
     * The fixed arguments 0, 1 and 1 make each assertion below read a curve on the range 0 to 1,
     * so a curve value can be compared straight against t.
     */
    static float ease(int slot, float t) {
        return Easing2.ease(slot, t, 0, 1, 1);
    }

    @Test
    public void everyCurveFamilyRunsFromStartToEnd() {
        // Only these slots are checked at both ends within 0.01; slots left out of this list are
        // not checked.
        int[] slots = {0, 1, 2, 6, 8, 13, 15, 16, 17, 19, 21, 22, 23, 24, 25, 26, 27, 28, 29};
        for (int slot : slots) {
            assertEquals("slot " + slot + " at 0", 0, ease(slot, 0), 0.01);
            assertEquals("slot " + slot + " at 1", 1, ease(slot, 1), 0.01);
        }
        assertEquals(0.5f, ease(0, 0.5f), 0.001);
        // 0.25 at the midpoint is 0.5 squared, and 0.75 is 1 minus that, so slots 1 and 2 read as
        // quadratic in and out.
        assertEquals(0.25f, ease(1, 0.5f), 0.001);
        assertEquals(0.75f, ease(2, 0.5f), 0.001);
        assertEquals(0.5f, ease(6, 0.5f), 0.001);
        assertEquals(0.5f, ease(15, 0.5f), 0.001);
        // The end checks alone would not show these: the in curve must dip below 0 early and the
        // out curve must rise above 1 late.
        assertTrue("in-back pulls back first", ease(22, 0.2f) < 0);
        assertTrue("out-back overshoots", ease(23, 0.8f) > 1);
        assertEquals(0.5f, ease(27, 0.5f), 0.01);
        assertEquals(0.5f, ease(24, 0.5f), 0.001);
        // The overshoot must still hold the value set in globals after all the curves above have
        // run.
        assertEquals(1.70158f, Easing2.overshoot, 0);
    }

    static Container2 node(float w, float h) {
        Container2 n = new Container2().init();
        n.setSize(w, h, false, false);
        return n;
    }

    @Test
    public void aTweenAndATimerRunWithUpdateTimeAndEnd() {
        // The tween doubles the size over 100 ms: width 10 reads 15 after 50 ms and 20 after 110
        // ms, and height goes from 20 to 40. The 150 ms timer has not ended at 110 ms, so its
        // callback has not added 7 yet.
        Container2 n = node(10, 20);
        int[] fired = new int[2];
        n.addAction(new TimedTween().setup(2.0f, 100, (a, actor) -> fired[0]++, 0));
        n.addAction(new ProgressAction().create(150, 7, (a, actor) -> fired[1] += ((ProgressAction) a).getTotal(), false));
        n.update(0);
        n.update(50);
        assertEquals(15, n.getWidth(), 0.01);
        n.update(60);
        assertEquals(20, n.getWidth(), 0.01);
        assertEquals(40, n.getHeight(), 0.01);
        assertEquals(1, fired[0]);
        assertEquals(0, fired[1]);
        n.update(50);
        n.update(50);
        // After 210 ms the tween's callback has still run only once; the timer has added its total
        // of 7, and both finished actions have left the list.
        assertEquals(1, fired[0]);
        assertEquals(7, fired[1]);
        assertEquals(0, n.actions.size());
        Action slow = new TimedTween().setup(2.0f, 1000, null, 0);
        n.addAction(slow);
        // This callback removes and re-adds a running action while the actions are being updated;
        // after the 10 ms timer ends, the list must hold slow exactly once.
        n.addAction(new ProgressAction().create(10, 0, (a, actor) -> { n.removeAction(slow); n.addAction(slow); }, false));
        n.update(20);
        n.update(20);
        assertEquals(1, n.actions.size());
    }

    @Test
    public void hitTestingFollowsPositionPivotAndParent() {
        // The root's pivot is at 0,0, but the child's pivot is at its centre, so the 40 by 20
        // child at 100,50 covers x 80 to 120 and y 40 to 60. That puts 81,41 inside and 121,50 and
        // 100,61 outside.
        Container2 root = node(200, 200);
        root.setPivot(0, 0);
        Container2 child = node(40, 20);
        child.setPosition(100, 50);
        root.addChild(child);
        assertTrue(child.hit(100, 50));
        assertTrue(child.hit(81, 41));
        assertFalse(child.hit(121, 50));
        assertFalse(child.hit(100, 61));
        // Moving the root by 10 shifts the child to x 90 to 130, so 81 falls outside and 91 falls
        // inside.
        root.setPosition(10, 0);
        assertFalse(child.hit(81, 41));
        assertTrue(child.hit(91, 41));
        assertTrue(child.hitWithMargin(125, 50, 10, 0));
    }

    @Test
    public void childrenAreKeptInDepthOrder() {
        Container2 root = node(100, 100);
        Container2 back = node(1, 1), middle = node(1, 1), front = node(1, 1);
        // The children are added out of order, at depths 9, 1 and 5, yet they end up sorted by
        // ascending depth.
        root.addChildAt(front, 9);
        root.addChildAt(back, 1);
        root.addChildAt(middle, 5);
        assertSame(back, root.children.get(0));
        assertSame(middle, root.children.get(1));
        assertSame(front, root.children.get(2));
        // Raising a child's depth re-sorts it within its parent, and removing a child keeps the
        // others in order.
        back.setDepth(10);
        assertSame(back, root.children.get(2));
        root.removeChild(middle);
        assertEquals(2, root.children.size());
        assertSame(front, root.children.get(0));
    }
}
