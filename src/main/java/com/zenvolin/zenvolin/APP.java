package com.zenvolin.zenvolin;

import com.zenvolin.zenvolin.bean.HomeListDetailsBean;
import com.zenvolin.zenvolin.bean.UserBean;
import com.slh.library.LibraryApplication;

/**
 * The application: holds the logged-in user and the garbage list read at start.
 */
public class APP extends LibraryApplication {
    public static UserBean userBean;
    public static HomeListDetailsBean homeListBean;
}
