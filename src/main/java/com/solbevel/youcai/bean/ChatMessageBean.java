/*
 * Represents one chat conversation entry: ids, names, avatar, unread count, last text and its
 * time, and a chat type. compareTo sorts entries newest first by lastMessageTime. getAvatar turns
 * a relative avatar path into a full one by putting the application's server prefix in front.
 */
package com.solbevel.youcai.bean;

import cn.valnenia.youcai.AppApplication;

import cn.valnenia.youcai.util.StringUtil;

public class ChatMessageBean implements Comparable<ChatMessageBean>{
    private String conversationId;
    private int unreadMsgCount;
    private String avatar;
    private String weiboName;
    private String gid;
    private String nickName;
    private String lastTextMessage;
    /**
     * avatarInt is set and read separately from avatar and is left out of toString.
     */
    private int avatarInt;

    private long lastMessageTime;
    private int chatType = 0;//0表示群聊1表示单聊

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public void setUnreadMsgCount(int unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getAvatar() {
        // Only a value that is not empty and does not start with "http" gets the prefix, and the
        // combined string is written back into avatar, so the field itself changes on that call.
        if(!StringUtil.isEmpty(avatar) && !avatar.startsWith("http")){
            avatar = AppApplication.getInstance().getServerPre() + avatar;
        }
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getWeiboName() {
        return weiboName;
    }

    public void setWeiboName(String weiboName) {
        this.weiboName = weiboName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLastTextMessage() {
        return lastTextMessage;
    }

    public void setLastTextMessage(String lastTextMessage) {
        this.lastTextMessage = lastTextMessage;
    }

    /**
     * A larger lastMessageTime sorts first: with times 200 and 100, the 200 entry's compareTo
     * returns -1, so it comes ahead. Equal times return 0. Because equals is not overridden, a
     * TreeSet would treat two different conversations with the same time as duplicates and keep
     * only one, while List sorting, which is stable, keeps their prior order.
     */
    @Override
    public int compareTo(ChatMessageBean o) {
        if (getLastMessageTime() > o.getLastMessageTime()) {
            return -1;
        } else if (getLastMessageTime() < o.getLastMessageTime()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public String toString() {
        // Prints the raw avatar field, so it shows the unprefixed value if getAvatar has not run
        // yet.
        return "ChatMessageBean{" +
                "conversationId='" + conversationId + '\'' +
                ", unreadMsgCount=" + unreadMsgCount +
                ", avatar='" + avatar + '\'' +
                ", weiboName='" + weiboName + '\'' +
                ", gid='" + gid + '\'' +
                ", nickName='" + nickName + '\'' +
                ", lastTextMessage='" + lastTextMessage + '\'' +
                ", lastMessageTime=" + lastMessageTime +
                ", chatType=" + chatType +
                '}';
    }

    public void setAvatarInt(int avatarInt) {
        this.avatarInt = avatarInt;
    }

    public int getAvatarInt() {
        return avatarInt;
    }
}
