// Stand-in for Unity's player, which is not rebuilt: only the running activity that Unity sets.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
