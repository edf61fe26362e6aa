package com.taltario.up7723.game.detail.fragment;

/**
 * 详情页的另一种评论页（如 UP 资源的评论），行为同评论页
 */
public class ExtraCommentFragment extends CommentFragment {
}
