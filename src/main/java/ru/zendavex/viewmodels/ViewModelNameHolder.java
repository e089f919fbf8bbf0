package ru.zendavex.viewmodels;

public abstract class ViewModelNameHolder {
    /** Key under which the ViewModel is registered. */
    public static String viewModelClassName = "ru.zendavex.viewmodels.i0";
}
