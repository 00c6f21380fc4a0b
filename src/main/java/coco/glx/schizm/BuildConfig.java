package coco.glx.schizm;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
