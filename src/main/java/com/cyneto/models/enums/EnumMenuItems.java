/*
 * Lists menu entries as constants whose names use underscores between words; declaration order
 * fixes each ordinal, so inserting a constant shifts every later ordinal and anything that relies
 * on them.
 */
package com.cyneto.models.enums;

public enum EnumMenuItems {
    Main_Menu,
    Search_Flights,
    Search_Bus,
    Search_Hotels,
    Search_Transfer,
    Flight_Deals,
    Flight_Tracker,
    Search_DailyTour,
    Campaigns,
    Notifications,
    My_Cyneto_Account,
    About_Cyneto,
    Contact_Us,
    Login_Register,
    My_Profile,
    My_Tickets,
    Frequently_Asked_Questions,
    How_To_Use_Cyneto,
    About,
    Privacy_Policy,
    My_Wallet,
    Favorite_Passengers,
    MyCoupons,
    Invoice_Addresses,
    Checkin_Links,
    Settings,
    Search_Insurance,
    Search_Ido,
    Search_House,
    Search_Yacht,
    Blog
}
