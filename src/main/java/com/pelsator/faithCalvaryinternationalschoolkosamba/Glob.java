/*
 * Gathers static helpers and shared values for the whole app: a connectivity check, a short toast,
 * a DownloadManager download into the public Downloads folder, and screen width and height read
 * from an Activity. Most of the class is address strings built by concatenation during class
 * initialization, either onto MainOk for web service methods or onto Base_url for server folders
 * of images, PDFs and other files. Non-final static fields act as process-wide state that any code
 * can read or replace. The helpers keep no state of their own, so they can be called in any order.
 */
package com.pelsator.faithCalvaryinternationalschoolkosamba;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.widget.Toast;

public class Glob {
    /**
     * Asks ConnectivityManager for the active network. getActiveNetworkInfo returns null when
     * there is no default network, so the null check runs first and that case gives false. Because
     * isConnectedOrConnecting is used, a connection that is still being set up also counts as
     * online.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Shows a short toast, so it must run on a thread with a Looper, normally the main thread.
     */
    public static void netNotAvail(Context context) {
        Toast.makeText(context, "Netwot not available", Toast.LENGTH_SHORT).show();

    }

    /**
     * Hands the download to the system DownloadManager and returns at once. The id returned by
     * enqueue is discarded, so the caller cannot later query or cancel this download. The saved
     * file is named after the URL's last path segment: a URL ending in /pdf/notes.pdf is stored as
     * notes.pdf in the public Downloads directory.
     */
    public static void download(Context context, String url) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    /**
     * Casts the context to Activity to reach its WindowManager, so an Application or Service
     * context throws ClassCastException. Returns the default display's width in pixels.
     */
    public static int getDisplayWidth(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Does the same lookup as getDisplayWidth but returns heightPixels. Each call fills a fresh
     * DisplayMetrics, so nothing is cached between calls.
     */
    public static int getDisplayHeight(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }
    /**
     * These result page addresses have no scheme and no trailing '?'. The full forms of the same
     * pages, with scheme and '?', are declared further down as Result9, Result11, ResultPrimary
     * and Resultpri.
     */
    public static final String class11thurl = "campus.service.example/11Result.aspx";
    public static final String class9thurl = "campus.service.example/Result9.aspx";
    public static final String primaryurl = "campus.service.example/Primary.aspx";
    public static final String preprimaryurl = "campus.service.example/Resultpri.aspx";
    /**
     * A compile-time constant prefix for web service methods: each endpoint below is MainOk
     * followed by a method name, so GetPrincipal is MainOk + "GetPrincipal". Endpoints ending in
     * '?' are ready for a query string to be appended, while the rest end at the method name.
     */
    public static final String MainOk = "http://campus.service.example/webservice/WebServiceAndroid.asmx/";
    /**
     * Base_url is not final, yet every field built from it copies its value once, during class
     * initialization, in declaration order. Assigning a new Base_url later leaves Descritionin,
     * Staff, pdf and the other derived paths unchanged.
     */
    public static String Base_url = "http://campus.service.example/";
    /**
     * Each of these folder prefixes ends in '/', so a file name appended directly yields a path
     * inside that folder.
     */
    public static final String Descritionin = Base_url + "Schools/campus.service.example/Noticedes/";
    public static final String ImageNotice = Base_url + "Schools/campus.service.example/Notice/";
    public static final String imagepath = Base_url + "Schools/campus.service.example/Class_Room/";
    public static final String Principal = Base_url + "Schools/campus.service.example/Principal/";
    public static final String FestivalImage = Base_url + "Schools/campus.service.example/Festival/";
    public static final String Activityimagepth = Base_url + "Schools/campus.service.example/Activity/";
    public static final String ActivityDescrtion = Base_url + "Schools/campus.service.example/Acti_Image/";
    public static final String FestivalImageDescrition = Base_url + "Schools/campus.service.example/Fes_Image/";
    public static final String MonthlyProgramImage = Base_url + "Schools/campus.service.example/A_Month/";
    public static final String MonthlyProgramDesction = Base_url + "Schools/campus.service.example/Dance_Image/";
    public static final String Galaryimages = Base_url + "Schools/campus.service.example/Galaryimages/";
    public static final String Founder = Base_url + "Schools/campus.service.example/Founder/";
    public static final String mgt_photo = Base_url + "Schools/campus.service.example/mgt_photo/";
    public static final String Staff = Base_url + "Schools/campus.service.example/Staff/";
    public static final String Banner = Base_url + "Schools/campus.service.example/Banner/";
    /**
     * DayCelebrationimagepath and Dmoo point at the school directory itself rather than at a
     * subfolder.
     */
    public static final String DayCelebrationimagepath = Base_url + "Schools/campus.service.example/";
    public static final String DayCelebrationimagepathDescritin = Base_url + "Schools/campus.service.example/Computer/";
    public static final String pdf = Base_url + "Schools/campus.service.example/pdf/";
    public static final String Dmoo = Base_url + "Schools/campus.service.example/";
    public static final String GetPrincipal = MainOk + "GetPrincipal";
    public static final String GetFounder_Detail = MainOk + "GetFounder_Detail";
    public static final String GetMgt_Detail = MainOk + "GetMgt_Detail";
    public static final String GetCalender_Events = MainOk + "GetCalender_Events";
    public static final String GetStaff_detail = MainOk + "GetStaff_detail";
    public static final String GetCelebration_detail = MainOk + "GetCelebration_detail";
    public static final String GetAdmission = MainOk + "GetAdmission";
    public static final String GetAcademic = MainOk + "GetAcademic";
    /**
     * These field names differ from the service methods they target: contactUsUrl calls
     * GetContactus and celibImagesUrl calls GetFinalimage.
     */
    public static final String contactUsUrl = MainOk + "GetContactus";
    public static final String aboutUsUrl = MainOk + "GetAboutus";
    public static final String celibImagesUrl = MainOk + "GetFinalimage";
    public static final String holyDescrUrl = MainOk + "GetNotice_Description";
    public static final String GetFeeTotal = MainOk + "GetFeeTotal";
    public static final String GetNotice_Detail = MainOk + "GetNotice_Detail";
    public static final String AutoGCM = MainOk + "AutoGCM";
    public static final String GetBanner_detail = MainOk + "GetBanner_detail";
    public static final String mAttendanceUrl = MainOk + "GetAttendance?";


    /**
     * These two addresses are on a second host and written out in full, so changing MainOk or
     * Base_url does not affect them.
     */
    public static final String UserDisplay_HeaderImage = "http://console.service.example/webservice/AdminWebService.asmx/UserDisplay_HeaderImage";

    public static final String UserDisplay_HeaderTodayImage = "http://console.service.example/webservice/AdminWebService.asmx/UserDisplay_HeaderTodayImage";
    public static final String CheckDonlodUrl = MainOk + "ImageDownloadPermission";

    public static final String mPresentUrl = MainOk + "GetPresentDates?";
    public static final String GetPdfData = MainOk + "GetPdfData";
    public static final String Get_Result_MarksheetTypewise = MainOk + "Get_Result_MarksheetTypewise?";
    public static final String ResulFullFASA = MainOk + "Get_ResultFASA?";
    public static final String ResulFull = MainOk + "Get_Result?";
    public static final String ResulExamFASA = MainOk + "Get_ExamFASA?";
    public static final String ResulExam = MainOk + "Get_Exam?";
    public static final String setting_Result = MainOk + "setting_Result?";
    public static final String LoginAuthenticate = MainOk + "LoginAuthenticate?";
    /**
     * LoginAuthenticate, LoginAuthenticate1 and LoginAuthenticate2 are three separate service
     * methods, not aliases of one another.
     */
    public static final String LoginAuthenticateNew = MainOk + "LoginAuthenticate1?";
    public static final String LoginAuthenticateNew2 = MainOk + "LoginAuthenticate2?";
    public static final String GetStudent_Profile1 = MainOk + "GetStudent_Profile1?";
    public static final String GetStudentFull_Profile = MainOk + "GetStudentFull_Profile";
    public static final String GetAttdancecard_url = MainOk + "AttendanceWithDetails?";
    public static final String GetFinalhomework = MainOk + "GetHomeworkWithRate?";
    public static final String Studnet_Photo = Base_url + "Schools/campus.service.example/Student/";
    public static final String GetStudentMenu = MainOk + "GetStudentMenu";
    public static final String GetSNoticeDescription = MainOk + "GetSNoticeDescription?";
    public static final String GetstudentPdffile = MainOk + "GetSNotice?";
    public static final String GetsyllabusPdf = MainOk + "GetsyllabusPdf";
    public static final String GetSNoticeImage = MainOk + "GetSNoticeImage?";
    public static final String AdmissionInquiry = MainOk + "AdmissionInquiry?";
    public static final String Feedback_Form1 = MainOk + "Feedback_Form1";
    public static final String AdmissionInquiry1 = MainOk + "AdmissionInquiry1?";
    public static final String Feedback_Form = MainOk + "Feedback_Form";
    public static final String Career = MainOk + "Career?";
    public static final String GetSchoolResult = MainOk + "GetSchoolResult";
    /**
     * These complete result page addresses end in '?', so query parameters can be appended
     * directly.
     */
    public static final String Result9 = "http://campus.service.example/Result9.aspx?";
    public static final String Result11 = "http://campus.service.example/11Result.aspx?";
    public static final String ResultPrimary = "http://campus.service.example/Primary.aspx?";
    public static final String Resultpri = "http://campus.service.example/Resultpri.aspx?";
    /**
     * A non-final static String holder; its value lives in the class only for the life of the
     * process, so anything stored here is lost when the process ends.
     */
    public static String GetDesNotice = "";
    /**
     * Written out in full with https rather than built from Base_url, so it stays the same if
     * Base_url is reassigned.
     */
    public static final String Get_notes_PDF = "https://campus.service.example/Schools/campus.service.example/S_Notice/";
    public static final String Get_Time_table_PDF = Base_url + "Schools/campus.service.example/S_Timetable/";
    public static final String GetParents_Meeting = MainOk + "GetParents_Meeting";
    public static final String User_trekibg_url = MainOk + "App_Logvisiter?";
    public static final String StudentWise_Homework = MainOk + "StudentWise_Homework?";
    public static String Get_event_today = "";
    public static final String LeaveRequest_Form = MainOk + "LeaveRequest_Form";
    public static final String LeaveRequest_update1 = MainOk + "LeaveRequest_update1";
    public static final String GetLeave_Result = MainOk + "GetLeave_Result";
    public static final String ParentsInquiry = MainOk + "ParentsInquiry?";
    public static String GetHomeWorktoay = "";
    public static final String GetHoliday_Master = MainOk + "GetHoliday_Master";
    public static final String Today_Homework = MainOk + "Today_Homework?";
    public static final String userinsertupdate_StudentFee_PaymentRequest = MainOk + "userinsertupdate_StudentFee_PaymentRequest?";
    public static final String UserDisplay_StudentFee_PaymentSetup = MainOk + "UserDisplay_StudentFee_PaymentSetup?";
    public static final String UserDisplay_StudentFee_Amount = MainOk + "UserDisplay_StudentFee_Amount?";
    public static final String UserDisplay_StudentFee_Month = MainOk + "UserDisplay_StudentFee_Month?";
    public static final String GetBirthday_Detail = MainOk + "GetBirthday_Detail";
    public static final String App_Logvisiter2 = MainOk + "App_Logvisiter2?";
    /**
     * Points to the same folder as Studnet_Photo.
     */
    public static final String GetBirthday_Detail_img = Base_url + "Schools/campus.service.example/Student/";
    public static String GetBrithdayToday = "";
    /**
     * Endpoints on an outside host, independent of MainOk and Base_url; each ends in '?' for a
     * query string.
     */
    public static final String GetDayChoghadiya = "http://astrologer9.com/WebServices/Astro9WebService.asmx/GetDayChoghadiya?";
    public static final String GetNightChoghadiya = "http://astrologer9.com/WebServices/Astro9WebService.asmx/GetNightChoghadiya?";
    public static final String GetPanchang = "http://astrologer9.com/WebServices/Astro9WebService.asmx/GetPanchang?";
    public static String Get_ThoughtConstant = "";
    public static String GetPDFNotice = "";
    public static String Get_PanchagMainConstant = "";
    /**
     * A shared mutable position starting at 0; being static, it keeps its last value across
     * screens until the process ends.
     */
    public static int img_pos = 0;
    /**
     * A static flag that is false at class load and stays at whatever value is last assigned,
     * since nothing in this class resets it.
     */
    public static boolean isFromNotyfication = false;// cheack is it come from notyfication
    public static String StudentMenu = "";
    public static String Get_Permitin = "";
    /**
     * From here on, several endpoint and folder fields are declared without final, so unlike their
     * neighbours they can be reassigned at runtime. They still take their first values from MainOk
     * or Base_url at class initialization.
     */
    public static String Get_Location = MainOk + "Get_Location";
    public static String TAG = "RRR";
    public static String Question_Pdf = Base_url + "Schools/campus.service.example/Question/";
    public static String GetQuestion_Pdf = MainOk + "GetQuestion_Pdf";
    public static String Assigmnet_Pdf = Base_url + "Schools/campus.service.example/assignment/";
    public static String GetAssigmnet_Pdf = MainOk + "GetAssigmnet_Pdf";
    public static String Panchang = "";
    public static String nightChoghadiya = "";
    public static String Get_Thought = MainOk + "Get_Thought";
    public static String adapterDayChodhidiya = "";
    public static final String GetVideo_detail = MainOk + "GetVideo_detail";
    public static final String Getfeedetail = MainOk + "Getfeedetail";
    public static final String UserDisplay_Medium = MainOk + "UserDisplay_Medium?";
    public static final String UserDisplay_Timetable = MainOk + "UserDisplay_Timetable?";
    public static final String UserDisplay_Gallery_Section = MainOk + "UserDisplay_Gallery_Section?";
    public static final String UserDisplay_Gallery_Celebration = MainOk + "UserDisplay_Gallery_Celebration?";
    public static final String UserDisplay_Gallery_detail = MainOk + "UserDisplay_Gallery_detail?";
    public static final String Getfacilitydemo_detail = MainOk + "Getfacilitydemo_detail";
    public static final String UserDisplay_Audio = MainOk + "UserDisplay_Audio?";
    public static final String A_SchoolYears = MainOk + "A_SchoolYears?";
    public static final String UserDisplay_Banner_ParentsApp = MainOk + "UserDisplay_Banner_ParentsApp?";
    public static final String UserDisplay_Studymaterial = MainOk + "UserDisplay_Studymaterial?";
    public static final String UserDisplay_Studymaterial_FolderIdwise = MainOk + "UserDisplay_Studymaterial_FolderIdwise?";
    public static final String UserDisplay_Studymaterial_Foldername_Sub = MainOk + "UserDisplay_Studymaterial_Foldername_Sub?";
    public static final String UserDisplay_Dynamic_Notes_Menu = MainOk + "UserDisplay_Dynamic_Notes_Menu?";
    public static final String Display_Studentwise_Complaint = MainOk + "Display_Studentwise_Complaint?";
    /**
     * Targets the GetPanchang method under MainOk, which is a different address from the outside
     * GetPanchang endpoint declared above.
     */
    public static final String GetPanchangVisibilty = MainOk + "GetPanchang";
    /**
     * Three distinct final string markers; as compile-time constants they can be used as case
     * labels in a switch on strings.
     */
    public final static String FROM_ASSIGNMENT = "FromAssignment";
    public final static String FROM_NOTICE = "FromNotice";
    public final static String FROM_QUESTIONPAPER = "FromQuestionPaper";

}
