package dradanor;

/**
 * 版主申请页的数据
 */
public class ModeratorViewModel {
}
