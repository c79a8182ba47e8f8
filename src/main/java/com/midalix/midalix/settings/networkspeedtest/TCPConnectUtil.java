/*
 * Measures TCP connect latency to a list of server addresses on a new background thread, reporting
 * progress through OnTCPProgressCallBackListener. Each address has any bracketed note removed and
 * its port taken from after the last colon. Its host is then resolved (timed), and the first
 * resolved IP is connected to four times. Successful connect times are averaged, and onFinish
 * receives the index of the lowest average, or -1. All callbacks run on the worker thread, so UI
 * work inside them has to be posted to the main thread.
 */
package com.midalix.midalix.settings.networkspeedtest;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;



public abstract class TCPConnectUtil {

    public interface OnTCPProgressCallBackListener{
        void onStart(String tabName);
        void onResolved(String tabName, String ip, String useTime);
        void onItemStart(String tabName, ServerAddress address);
        /**
         * times holds the four per-attempt results in milliseconds or negative codes; mt is their
         * average over successful attempts.
         */
        void onItemSuccess(String tabName, ServerAddress address, long[] times, long mt);
        void onItemFailure(String tabName, ServerAddress address);
        void onFinish(String tabName, int index);
    }

    public static void startLatencyTest(final String tabName, final List<ServerAddress> addresses, final OnTCPProgressCallBackListener callback){
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                callback.onStart(tabName);
                // Despite the names, these track the lowest average; a maxMT of 0 means no address
                // has succeeded yet. maxIndex stays -1 if none succeeds.
                int maxIndex = -1;
                long maxMT = 0;
                for(int i=0;i<addresses.size();i++){
                    ServerAddress address = addresses.get(i);
                    callback.onItemStart(tabName, address);
                    try {
                        String addressStr = address.getAddress();
                        String rawIp = addressStr;
                        // Strip a bracketed note after "host:port"
                        if(addressStr.contains("("))
                            rawIp = addressStr.split("\\(")[0];
                        if(rawIp.contains("（"))
                            rawIp = rawIp.split("（")[0];
                        String[] addressC = rawIp.split(":");
                        // A missing or non-numeric port throws NumberFormatException, which the
                        // catch below reports as onItemFailure.
                        int port = Integer.parseInt(addressC[addressC.length-1]);

                        Map<String, Object> remoteMap = resolveHost(extractHost(rawIp));

                        String useTime = (String) remoteMap.get("useTime");
                        InetAddress[] remoteInet = (InetAddress[]) remoteMap.get("remoteInet");
                        // Only the first resolved address is measured, even when DNS returns
                        // several.
                        InetAddress inet = remoteInet[0];
                        String ip = inet.getHostAddress();
                        callback.onResolved(tabName, ip, useTime);

                        long[] times = new long[4];
                        long time = measureAverageLatency(inet, ip, port, times);
                        // Negative results (-1, -2, -3) mean no usable measurement and are
                        // reported as failures.
                        if(time>0){
                            if(maxMT==0 || time<maxMT){
                                maxMT = time;
                                maxIndex = i;
                            }
                            callback.onItemSuccess(tabName, address, times, time);
                        }else{
                            callback.onItemFailure(tabName, address);
                        }
                    }catch (Exception e){
                        callback.onItemFailure(tabName, address);
                    }

                }
                callback.onFinish(tabName, maxIndex);

            }
        });
        thread.start();
    }

    /**
     * Returns a map with "remoteInet" (array or null) and "useTime" (elapsed milliseconds as a
     * string, or null). For a null input, the finally block still runs before the return and puts
     * both keys with null values.
     */
    private static Map<String, Object> resolveHost(String remoteAddress){
        InetAddress[] remoteInet = null;
        String useTime = null;
        Map<String, Object> resultMap = new HashMap<String, Object>();
        long beginTime = 0;
        try{
            beginTime = System.currentTimeMillis();
            if(remoteAddress==null)
                return resultMap;
            remoteInet = InetAddress.getAllByName(remoteAddress);
            useTime = remoteInet!=null?(System.currentTimeMillis()-beginTime)+"":null;
        }catch (UnknownHostException e){
            // On UnknownHostException the elapsed time is still recorded while remoteInet stays
            // null.
            useTime = (System.currentTimeMillis()-beginTime)+"";
            e.printStackTrace();
        }finally {
            resultMap.put("remoteInet", remoteInet);
            resultMap.put("useTime", useTime);
        }
        return resultMap;
    }

    private static String extractHost(String remoteAddress){
        String host = null;
        // A scheme is needed for URI to parse the host part
        if (remoteAddress != null && !remoteAddress.contains("//"))
            remoteAddress = "miner://" + remoteAddress;
        try {
            URI uri = URI.create(remoteAddress);
            host = uri.getHost();
        }catch (Exception e){
            e.printStackTrace();
        }
        return host;
    }

    // Returns the average connect time, -1 on repeated timeouts, -2 on repeated errors, -3 if nothing was measured
    private static long measureAverageLatency(InetAddress host, String ip, int port, long[] times){
        int count=times.length;
        long totalTime = -3;
        if(host==null || ip==null)
            return totalTime;

        int status = 0;
        // Each timeout adds WAIT_TIME to the next attempt's timeout (1000, then 2000 ms, and so
        // on); nothing sleeps between attempts.
        int TIMEOUT = 1000;
        int WAIT_TIME = 1000;
        InetSocketAddress socketAddress = new InetSocketAddress(host, port);

        for (int i = 0; i < count; i++) {
            connectAndMeasure(socketAddress, TIMEOUT, i, times);
            if (times[i] == -1) {
                TIMEOUT += WAIT_TIME;
                // Only two consecutive timeouts, or two consecutive errors, stop early;
                // alternating failures continue through all attempts.
                if (i > 0 && times[i-1] == -1) {
                    status = -1;
                    break;
                }
            } else if (times[i] == -2) {
                if (i > 0 && times[i-1] == -2) {
                    status = -2;
                    break;
                }
            }
        }
        if(status==-1) return status;
        if(status==-2) return status;

        totalTime = 0;
        int realCount = 0;
        // Only positive entries are averaged, with integer division. For example, {12, -1, 15, 14}
        // gives 41 / 3 = 13. If every attempt failed without triggering an early stop, the result
        // is -3.
        for(int i=0;i<count;i++){
            if(times[i]>0) {
                totalTime += times[i];
                realCount++;
            }
        }

        if(realCount>0)
            totalTime = totalTime/realCount;
        else
            totalTime = -3;

        return totalTime;
    }

    /**
     * Writes one result into times[index]: whole milliseconds (at least 1) on success, -1 on
     * timeout and -2 on any other I/O error. SocketTimeoutException is caught first because it is
     * a subclass of IOException.
     */
    private static void connectAndMeasure(InetSocketAddress socketAddress, int timeout, int index, long[] times) {
        Socket socket = null;
        try {
            socket = new Socket();
            long startTime = System.nanoTime();
            socket.connect(socketAddress, timeout);
            // Rounded up to whole milliseconds: a connect on the local network can take less
            // than one, and 0 would read as "not measured".
            times[index] = Math.max(1L, (System.nanoTime() - startTime + 999_999L) / 1_000_000L);
        } catch (SocketTimeoutException e) {
            times[index] = -1;
            e.printStackTrace();
        } catch (IOException e) {
            times[index] = -2;
            e.printStackTrace();
        }finally {
            // The socket is closed whatever the outcome, so a failed attempt does not leave a
            // connection open.
            if(socket!=null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
