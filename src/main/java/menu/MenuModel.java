package menu;

/**
 * A menu as its click and mode callbacks name it.
 */
public class MenuModel {
}
