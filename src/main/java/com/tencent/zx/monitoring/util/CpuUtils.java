/*
 * Measures CPU usage by reading the kernel's cumulative tick counters in /proc/stat and
 * /proc/<pid>/stat, or by running top through a shell. Usage is the ratio of busy ticks to total
 * ticks between two samples. The static getCpuUsage keeps its previous sample in static fields
 * between calls, while getCpuUsage0 and getCpuUsage1 take two samples 360 ms apart within one
 * call. An instance's getProcessCpuUsage keeps its own previous process and system totals. Results
 * are cut to two decimals with DoubleUtils.div or rounded with BigDecimal, and getCpuUsageByCmd
 * returns top's raw text instead.
 */
package com.tencent.zx.monitoring.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class CpuUtils {

    public static Map<String, CpuUtils> cpuInfoMap = new HashMap<String, CpuUtils>();
    /**
     * True until the first getCpuUsage call. That first call only records a baseline and returns
     * 0.
     */
    private static boolean initCpu = true;
    /**
     * Busy ticks (user+nice+system+iowait+irq+softirq) and idle ticks from the previous
     * getCpuUsage sample. Being static, they are shared by every caller.
     */
    private static double o_cpu = 0;
    private static double o_idle = 0;

    /**
     * Process tick total (utime+stime) from the latest getProcessCpuUsage call, read back through
     * getJif.
     */
    private double p_jif = 0;
    /**
     * Current process ticks and current system-wide ticks. The o_ fields below hold the values
     * from the previous getProcessCpuUsage call.
     */
    private double pCpu = 0;
    private double aCpu = 0;
    private double o_pCpu = 0;
    private double o_aCpu = 0;

    /**
     * Starts with zero baselines. The first getProcessCpuUsage therefore divides the process's
     * total ticks by all ticks since boot.
     */
    public CpuUtils() {
        initCpuData();

    }

    /**
     * 获取cpu使用率
     */
    public static double getCpuUsage() {
        // Stays 0 on the first call, when no ticks elapsed, or when reading fails.
        double cpu = 0;
        RandomAccessFile reader = null;
        if (initCpu) {
            // The flag is cleared before reading. A first read that throws still moves later calls
            // into delta mode, with zero baselines.
            initCpu = false;
            try {
                reader = new RandomAccessFile("/proc/stat", "r");
                String load = reader.readLine();
                // The first line is "cpu" followed by two spaces, so index 1 is empty. The
                // counters user, nice, system, idle, iowait, irq and softirq sit at indexes 2
                // through 8.
                String[] toks = load.split(" ");
                o_idle = Double.parseDouble(toks[5]);
                o_cpu = Double.parseDouble(toks[2])
                        + Double.parseDouble(toks[3]) + Double.parseDouble(toks[4])
                        + Double.parseDouble(toks[6]) + Double.parseDouble(toks[8]) + Double
                        .parseDouble(toks[7]);
            } catch (IOException ex) {
                ex.printStackTrace();
            } finally {
                FileUtil.closeRandomAccessFile(reader);
            }
        } else {
            try {
                reader = new RandomAccessFile("/proc/stat", "r");
                String load = reader.readLine();
                String[] toks = load.split(" ");
                double idle = Double.parseDouble(toks[5]);
                //cpu后面会拼接空格
                double total = Double.parseDouble(toks[2]) + Double.parseDouble(toks[3]) + Double.parseDouble(toks[4])
                        + Double.parseDouble(toks[6]) + Double.parseDouble(toks[8]) + Double.parseDouble(toks[7]);
                // Skipped when no ticks elapsed, which leaves cpu at 0 instead of dividing by
                // zero.
                if (0 != (total + idle - o_cpu - o_idle)) {
                    // Busy delta over total delta, truncated to two decimals. Example: busy
                    // 1000→1100 and idle 3000→3300 give 100*100/400 = 25.0.
                    cpu = DoubleUtils.div((total - o_cpu) * 100, (total + idle - o_cpu - o_idle), 2);
                    if (cpu < 0) {
                        cpu = 0;
                    } else if (cpu > 100) {
                        cpu = 100;
                    }
                }
                // Baselines advance even when no usage was computed, so the next call measures
                // from this sample.
                o_cpu = total;
                o_idle = idle;
            } catch (IOException ex) {
                ex.printStackTrace();
            } finally {
                FileUtil.closeRandomAccessFile(reader);
            }
        }
        return cpu;
    }

    /**
     * 间隔360毫秒两次读取/proc/stat计算cpu使用率
     */
    public static double getCpuUsage0() {
        try {
            RandomAccessFile reader = new RandomAccessFile("/proc/stat", "r");
            String load = reader.readLine();
            String[] toks = load.split(" ");
            double idle1 = Double.parseDouble(toks[5]);
            double cpu1 = Double.parseDouble(toks[2]) + Double.parseDouble(toks[3])
                    + Double.parseDouble(toks[4]) + Double.parseDouble(toks[6])
                    + Double.parseDouble(toks[8]) + Double.parseDouble(toks[7]);
            try {
                // The sleep sets the sampling window; an interrupt only shortens it.
                Thread.sleep(360);//休眠360毫秒
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Rewinding the same handle rereads the line, and the kernel produces fresh counters
            // on each read.
            reader.seek(0);
            load = reader.readLine();
            reader.close();
            toks = load.split(" ");

            double idle2 = Double.parseDouble(toks[5]);
            double cpu2 = Double.parseDouble(toks[2]) + Double.parseDouble(toks[3])
                    + Double.parseDouble(toks[4]) + Double.parseDouble(toks[6])
                    + Double.parseDouble(toks[8]) + Double.parseDouble(toks[7]);
            // No clamping here; a zero tick delta makes div return 0. Example: busy +72 and idle
            // +108 give 7200/180 = 40.0.
            return DoubleUtils.div((cpu2 - cpu1) * 100, (cpu2 + idle2 - cpu1 - idle1), 2);
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return 0;
    }

    /**
     * Same two-sample method, but only user, system and irq count as busy. Nice, iowait and
     * softirq are left out of both numerator and denominator, and the result is rounded half-up
     * instead of truncated.
     */
    public static double getCpuUsage1() {
        try {
            RandomAccessFile reader = new RandomAccessFile("/proc/stat", "r");
            String load = reader.readLine();
            String[] toks = load.split(" ");

            double user1 = Double.parseDouble(toks[2]);
            double system1 = Double.parseDouble(toks[4]);
            double irq1 = Double.parseDouble(toks[7]);
            double idle1 = Double.parseDouble(toks[5]);
            try {
                Thread.sleep(360);
            } catch (Exception e) {
                e.printStackTrace();
            }

            reader.seek(0);
            load = reader.readLine();
            reader.close();
            toks = load.split(" ");

            double user2 = Double.parseDouble(toks[2]);
            double system2 = Double.parseDouble(toks[4]);
            double irq2 = Double.parseDouble(toks[7]);

            double idle2 = Double.parseDouble(toks[5]);

            // Example: user +30, system +10, irq +0 and idle +60 give 40*100/100 = 40.00.
            BigDecimal value = new BigDecimal(
                    (user2 - user1 + system2 - system1 + irq2 - irq1) * 100.0d
                            / (user2 - user1 + irq2 - irq1 + system2 - system1 + idle2 - idle1));

            return value.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * 通过top命令获取指定包名的cpu使用信息
     */
    public static String getCpuUsageByCmd(String packageName) {
        // Wrapping the name in single quotes and turning each embedded quote into '\'' keeps it
        // one literal word for sh. The "--" stops grep reading it as an option, and a null name
        // becomes the text "null".
        StringBuilder cmdStr = new StringBuilder();
        //参数加单引号，避免被shell解析
        String cmd = "top -n 1| grep -- '" + String.valueOf(packageName).replace("'", "'\\''") + "'";
        try {
            // Runs through sh -c because the pipe needs a shell.
            Process process = Runtime.getRuntime().exec(new String[]{
                    "sh", "-c", cmd
            });
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    process.getInputStream()));
            String line = null;

            // Output is read to the end before waitFor, so the child does not block on a full
            // pipe. Blank lines are dropped and the rest are joined with CRLF.
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.equals("")) {
                    continue;
                }
                cmdStr.append(line);
                cmdStr.append("\r\n");
            }
            FileUtil.closeReader(in);
            try {
                process.waitFor();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Empty when nothing matched or the command could not start.
        return cmdStr.toString();
    }

    /**
     * Zeroes both current and previous totals, which resets the delta baseline.
     */
    private void initCpuData() {
        o_aCpu = aCpu = o_pCpu = pCpu = 0d;
    }

    /**
     * 获取CPU时间片
     */
    public String[] getCpuAction() {
        // Seven null slots are returned when the file is missing, unreadable or empty.
        // getProcessCpuUsage detects this through index 2 being null.
        String[] cpu_info = new String[7];
        File file = new File("/proc/stat");
        if (file.exists() && file.canRead()) {
            BufferedReader reader = null;
            try {
                FileReader fileReader = new FileReader(file);
                reader = new BufferedReader(fileReader, 8 * 1024);
                String str = reader.readLine();
                if (str != null) {
                    // Same layout as in getCpuUsage: index 0 is "cpu", index 1 is empty, and
                    // counters start at index 2.
                    cpu_info = str.split(" ");
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            FileUtil.closeReader(reader);
        }
        return cpu_info;
    }

    /**
     * Truncates the last process tick total to a whole number.
     */
    public long getJif() {
        return (long) p_jif;
    }

    /**
     * 获取指定进程的时间片
     */
    public String[] getProcessCpuAction(int pid) {
        String path = "/proc/" + pid + "/stat";
        // Slots stay null when the file cannot be read.
        String[] cpu_pInfo = new String[3];
        File file = new File(path);
        if (file.exists() && file.canRead()) {
            BufferedReader reader = null;
            try {
                FileReader fileReader = new FileReader(file);
                reader = new BufferedReader(fileReader, 8 * 1024);
                String str = reader.readLine();
                if (str != null) {
                    // The name field is wrapped in parentheses and may contain spaces, so the last
                    // ')' marks where it ends.
                    int end = str.lastIndexOf(')');
                    // Skipping ") " starts the split at the state field. Indexes 11 and 12 are
                    // then utime and stime, fields 14 and 15 of the stat line.
                    String[] tem_cpu_pInfo = str.substring(end + 2).split(" ");
                    // Slot 0 keeps the name together with its parentheses.
                    cpu_pInfo[0] = str.substring(str.indexOf('('), end + 1);
                    cpu_pInfo[1] = tem_cpu_pInfo[11];
                    cpu_pInfo[2] = tem_cpu_pInfo[12];
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            FileUtil.closeReader(reader);
        }
        return cpu_pInfo;
    }

    /**
     * 获取指定app的Cpu使用率
     */
    public String getProcessCpuUsage(int pid) {
        String ret = "";
        // A negative pid returns "" but still copies the current pCpu into p_jif.
        if (pid >= 0) {

            String[] pCpuAction = getProcessCpuAction(pid);
            // When a read fails, the previous pCpu or aCpu is kept. That gives a zero process
            // delta, or a skipped division, and "0.0%".
            if (pCpuAction != null && pCpuAction[1] != null && pCpuAction[2] != null) {
                pCpu = Double.parseDouble(pCpuAction[1]) + Double.parseDouble(pCpuAction[2]);
            }
            String[] aCpuAction = getCpuAction();
            double cpuUsage = 0d;
            if (aCpuAction != null && aCpuAction[2] != null) {
                aCpu = 0d;
                // Sums every counter after "cpu", including any beyond softirq, as the system tick
                // total.
                for (int i = 2; i < aCpuAction.length; i++) {
                    aCpu += Double.parseDouble(aCpuAction[i]);
                }
            }
            // Example: pCpu 500→530 and aCpu 10000→10400 give 3000/400 = 7.5, returned as "7.5%".
            // A zero system delta leaves "0.0%".
            if (aCpu - o_aCpu != 0) {
                cpuUsage = DoubleUtils.div(100 * (pCpu - o_pCpu), aCpu - o_aCpu, 2);
                if (cpuUsage < 0) {
                    cpuUsage = 0;
                } else if (cpuUsage > 100) {
                    cpuUsage = 100;
                }
            }
            // Both baselines advance on every call, so the next result covers only the time since
            // this one.
            o_pCpu = pCpu;
            o_aCpu = aCpu;
            ret = cpuUsage + "%";
        }
        p_jif = pCpu;
        return ret;
    }

}
