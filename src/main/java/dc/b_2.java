/*
 * Abstract base that extends i2_2 and implements x0_2, constructed through the marker-taking
 * constructor.
 */
package dc;

import cc.i2_2;
import cc.x0_2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class b_2 extends i2_2 implements x0_2 {
    private b_2() {
    }

    public /* synthetic */ b_2(DefaultConstructorMarker marker) {
        this();
    }
}
