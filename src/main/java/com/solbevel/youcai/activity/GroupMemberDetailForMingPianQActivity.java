package com.solbevel.youcai.activity;

/**
 * A member's homepage opened from the business-card wall (KEY_FROM_TYPE 9); it behaves as
 * GroupMemberDetailActivity.
 */
public class GroupMemberDetailForMingPianQActivity extends GroupMemberDetailActivity {
}
