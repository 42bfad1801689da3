package com.solbevel.youcai.emotionkeyboard;

import java.util.HashMap;
import java.util.Map;

/**
 * 表情名（如"[微笑]"）与表情图片的对应关系
 */
public class EmotionUtils {
    /**
     * The emoji set of comments and posts.
     */
    public static final int EMOTION_CLASSIC_TYPE = 22;

    /**
     * Name to drawable of the classic set. The app ships no emoji images, so the set is empty and
     * every name stays text.
     */
    private static final Map<String, Integer> EMOTION_CLASSIC_MAP = new HashMap<>();

    /**
     * @return the drawable of the emoji, or -1 when there is none
     */
    public static int getImgByName(int emotionType, String imgName) {
        Integer integer = null;
        if (emotionType == EMOTION_CLASSIC_TYPE) {
            integer = EMOTION_CLASSIC_MAP.get(imgName);
        }
        return integer == null ? -1 : integer;
    }
}
