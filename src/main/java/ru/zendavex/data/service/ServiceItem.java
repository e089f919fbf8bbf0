package ru.zendavex.data.service;

/** One priced lot of the a-mapi_service catalogue, read by Gson. */
public class ServiceItem {
    public String service;
    public String label;
    public String desc;
    public String buyType;
    public int amount;
    public int rebill;
    public int period;
    public int cut;
    public int group;
    public int item;
    public int bonus;
    public String notify;
    public int select;
    public int trial;
}
